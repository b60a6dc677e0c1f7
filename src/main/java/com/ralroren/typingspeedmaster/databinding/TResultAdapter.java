/*
 * Shows test records in a list: each row fills the tresultadapter layout with a name, a shortened
 * time label and a level, read by position from three parallel arrays, and reuses a recycled row
 * view when the list passes one in.
 */
package com.ralroren.typingspeedmaster.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralroren.typingspeedmaster.R;

public class TResultAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	private Context mContext;
	String name[],time[],type[];
	
	public TResultAdapter(Context c,String nameArr[],String timeArr[],String typeArr[]) {
		this.mContext=c;
		 this.name=nameArr;
		 this.time=timeArr;
		 this.type=typeArr;
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The row count comes from the name array alone, so the time and type arrays must be at
		// least as long.
		return name.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		
		if(vi==null)
			vi=inflater.inflate(R.layout.tresultadapter, null);
		
		TextView nameTv = vi.findViewById(R.id.name);
		TextView timeTv = vi.findViewById(R.id.time);
		TextView typeTv = vi.findViewById(R.id.level);
		
		String t = time[position];
		// Checking "Minutes" first turns "2 Minutes" into "2 Min" rather than "2 Mins"; "1 Minute"
		// also becomes "1 Min".
		t= (t.contains("Minutes"))?t.replace("Minutes", "Min"):t.replace("Minute", "Min");
		nameTv.setText(name[position]);
		timeTv.setText(t);
		typeTv.setText(type[position]);
		
		return vi;
	}

}
