/*
 * Supplies a GridView with twenty plain tiles, each position serving as its own item and id.
 * getView paints the one tile whose position equals the marked index green and every other tile
 * gray, so -1 or any index outside 0..19 leaves them all gray.
 */
package com.solleria.bingo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Tiles for a GridView; the tile at the given position is marked, none for -1.
 */
public class ImageAdapter extends BaseAdapter {

	private static final int NUM_FICHAS = 20;

	private final Context mContext;
	private final int mMarcada;

	public ImageAdapter(Context context, int marcada) {
		mContext = context;
		mMarcada = marcada;
	}

	@Override
	public int getCount() {
		return NUM_FICHAS;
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
		// A recycled view is reused, so its height and color are set again on every call; this
		// keeps a tile that was green from staying green at a new position.
		View ficha = convertView != null ? convertView : new View(mContext);
		ficha.setMinimumHeight(96);
		ficha.setBackgroundColor(position == mMarcada ? Color.GREEN : Color.GRAY);
		return ficha;
	}
}
