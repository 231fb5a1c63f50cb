/*
 * Fetches one page of question ids in the background and turns each into a month label. It
 * decrypts the request address with the fragment's aesKey and posts lastQuestionId as the cursor.
 * It then appends to the fragment's months and questionIds and signals the UI thread through
 * updateHandler, DismissDialogRunnable or HideLoadMoreRunnable.
 */
package com.solvitor;

import android.util.Base64;

import com.dalletor.JsonFetcher;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MonthLoaderThread extends Thread {
	final MonthListFragment fragment;
	public MonthLoaderThread(MonthListFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Decodes the Base64 input and decrypts it with AES under the fragment's key, returning the
	 * bytes as a string in the platform charset.
	 */
	private String decrypt(String input) {
		byte[] deCryptedText = null;
		try {
			SecretKeySpec key = new SecretKeySpec(fragment.aesKey, 0, fragment.aesKey.length, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] cryptedText = Base64.decode(input, Base64.DEFAULT);
			deCryptedText = cipher.doFinal(cryptedText);
		} catch (Exception e) {
		}

		return new String(deCryptedText);
	}
	/**
	 * Maps a two-digit code from "01" to "12" to an English month name, and returns null for any
	 * other code.
	 */
	private String monthName(String code) {
		String name = null;
		switch (code) {
		case "01":
			name = "January";
			break;
		case "02":
			name = "February";
			break;
		case "03":
			name = "March";
			break;
		case "04":
			name = "April";
			break;
		case "05":
			name = "May";
			break;
		case "06":
			name = "June";
			break;
		case "07":
			name = "July";
			break;
		case "08":
			name = "August";
			break;
		case "09":
			name = "September";
			break;
		case "10":
			name = "October";
			break;
		case "11":
			name = "November";
			break;
		case "12":
			name = "December";
			break;
		}
		return name;
	}
	@Override
	public void run() {
		try{
			fragment.questionsJson = JsonFetcher.fetchJson(decrypt("5Gp+Qh7tBIFEawMdya12vlqaQqVmHBdFF/TlV/OqscAzlWrLXsaKUbkUiPU+LdxXrmb8OUfCYaI4cS1LzMB+zw=="), fragment.lastQuestionId);
			if(fragment.questionsJson.length()>0){
				for (int i = 0; i<fragment.questionsJson.length(); i++) {
					try {
						// Set before the id is parsed, so even an entry whose label fails still
						// moves the cursor for the next page.
						fragment.lastQuestionId = fragment.questionsJson.getJSONObject(i).getString("Question_Id");
						// Characters 2-4 give the month, and 4-6 and 6-8 give the numbers after
						// it. For an id with "03", "12", "00" there, the label is "March 12," plus
						// the year. An id that is too short throws here, and the entry is skipped.
						if (fragment.lastQuestionId.substring(6, 8).contentEquals("00")) {
							fragment.months.add(monthName(fragment.lastQuestionId.substring(2, 4)) + " " + fragment.lastQuestionId.substring(4, 6) + ", " + " " + "2015");
						} else {
							fragment.months.add(monthName(fragment.lastQuestionId.substring(2, 4)) + " " + fragment.lastQuestionId.substring(6, 8) + ", " + fragment.lastQuestionId.substring(4, 6) + ", " + " " + "2015");
						}
						// Added after its label, so an entry that fails adds to neither list.
						fragment.questionIds.add(fragment.questionsJson.getJSONObject(i).getString("Question_Id"));

					} catch (Exception e) {
					}
				}
				fragment.updateHandler.sendEmptyMessage(0);
			}else{
				fragment.getActivity().runOnUiThread(new DismissDialogRunnable(this));
			}

		}catch(Exception e){
			// Any failure hides Load More, including a null result from JsonFetcher. A fragment
			// that has left its activity has nothing left to update.
			android.app.Activity activity = fragment.getActivity();
			if (activity != null) {
				activity.runOnUiThread(new HideLoadMoreRunnable(this));
			}
		}

	}
}
