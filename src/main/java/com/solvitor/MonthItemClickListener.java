/*
 * Opens QuestionActivity for a tapped row, passing that row's question id and month label; it
 * relies on questionIds and months being filled in step, so one position matches in both.
 */
package com.solvitor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import norverex.gkquiz.current_affairs_gk.QuestionActivity;

class MonthItemClickListener implements AdapterView.OnItemClickListener {
	final MonthListFragment fragment;
	MonthItemClickListener(MonthListFragment listFragment) {
		this.fragment = listFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
		Intent intent=new Intent(fragment.getActivity(), QuestionActivity.class);
		intent.putExtra("Question_id", fragment.questionIds.get(position));
		intent.putExtra("Month", fragment.months.get(position));
		fragment.startActivity(intent);
		
	}
}
