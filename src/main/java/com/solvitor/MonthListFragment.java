/*
 * Lists months of question sets, fetched from a server page by page, with a Load More footer and a
 * banner ad. onCreateView wires the listeners, decodes the key that MonthLoaderThread uses to
 * decrypt the request address, and starts the first load. The loader fills months and questionIds
 * off the UI thread and hands results back through updateHandler or runOnUiThread.
 * BannerAdListener shows the ad container, and ShakeTimerTask shakes it every ten seconds until
 * onDestroy cancels the timer.
 */
package com.solvitor;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalberel.HeaderListAdapter;

import norverex.gkquiz.current_affairs_gk.R;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;

public class MonthListFragment extends Fragment implements AdapterView.OnItemClickListener{


	/**
	 * Row labels, kept index-aligned with questionIds, which item clicks depend on.
	 */
	ArrayList<String> months = new ArrayList<String>();
	ListView listView;
	ArrayList<String> questionIds = new ArrayList<String>(); 
	public HeaderListAdapter adapter;
	Handler updateHandler = new ListUpdateHandler(this);
	Button loadMoreButton;
	int page = 0;
	LinearLayout adLayout;
	private Timer adTimer;
	private AdView adView;
	JSONArray questionsJson;
	/**
	 * Paging cursor sent as the request's id field; it starts at "0" for the first page, and each
	 * later load resumes after the last id read.
	 */
	String lastQuestionId = "0";
	byte aesKey[];
	ProgressDialog loadingDialog;

	private boolean isNetworkAvailable(){
		ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// A network counts as available whenever an active one exists, without checking that it is
		// connected.
		return networkInfo != null;
	}

	/*
	 * creates adView in code
	 */
	private void setupAds() {
		adLayout.setVisibility(View.GONE);
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(R.string.Banner_Ad));
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		final Animation slideAnimation= AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.push_up);
		adView.setAdListener(new BannerAdListener(this, slideAnimation));
		adTimer = new Timer();
		// The first shake comes after ten seconds, then one every ten seconds.
		adTimer.schedule(new ShakeTimerTask(this), 10000, 10000);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_listmonth, container, false);
		super.onCreate(savedInstanceState);
		
		listView = (ListView) view.findViewById(R.id.listView1);
		View footer = inflater.inflate(R.layout.list_footer, null);
		listView.addFooterView(footer);
		
		loadMoreButton = (Button) footer.findViewById(R.id.loadMore);
		// Must run before the first loader starts below, since MonthLoaderThread reads aesKey to
		// decrypt the request address.
		aesKey = Base64.decode("D5UMBl/An32TbJZJYhpN0Q==", Base64.DEFAULT);
		loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
		listView.setOnItemClickListener(new MonthItemClickListener(this));
		if(isNetworkAvailable()){
			// Loads only when no rows are held yet, so a recreated view keeps its earlier rows
			// without fetching again.
			if(months.size()<=0){
				loadingDialog = ProgressDialog.show(getActivity(), "Loading ...", "Please wait...");
				new MonthLoaderThread(this).start();
			}
			
		}else{
			Toast.makeText(getActivity(), "Please Connect with Internet...", Toast.LENGTH_LONG).show();
		}
	
		adLayout = (LinearLayout) view.findViewById(R.id.AdLayout);
		setupAds();
		return view;
	}
	
	
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		if (adTimer != null) {
			adTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
