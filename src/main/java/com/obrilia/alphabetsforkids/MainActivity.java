package com.obrilia.alphabetsforkids;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the letters A to Z and opens NextActivity at the one picked. It starts the
 * shared speech engine and releases it when destroyed.
 */
public class MainActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpeechTxt.Initialize(this);
		String letters[] = new String[26];
		for (int i = 0; i < letters.length; i++) {
			letters[i] = String.valueOf((char) ('A' + i));
		}
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, letters));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(MainActivity.this, NextActivity.class);
		intent.putExtra("start_letter", (String) l.getItemAtPosition(position));
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		SpeechTxt.destroyTTS(this);
		super.onDestroy();
	}
}
