package com.norsabex.android.msky.view.multicolumnlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.norsabex.android.msky.view.XListView;

/**
 * List that lays its adapter's items out in two columns, row by row. Header views stay full
 * width. A tapped cell is reported with its list position (header rows first, then the item
 * index). Pull refresh and load more of XListView are off here; the pull-to-refresh subclass
 * turns them on.
 */
public class MultiColumnListView extends XListView {

	private static final int COLUMNS = 2;

	private MultiColumnItemClickListener itemClickListener;

	private RowAdapter rowAdapter;

	public MultiColumnListView(Context context) {
		super(context);
		init();
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setPullRefreshEnabled(false);
		setPullLoadEnabled(false);
	}

	public final void setOnItemClickListener(MultiColumnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (rowAdapter != null)
			rowAdapter.release();
		rowAdapter = adapter == null ? null : new RowAdapter(adapter);
		super.setAdapter(rowAdapter);
	}

	final void onCellClicked(int index) {
		if (itemClickListener != null)
			itemClickListener.onItemClick(getHeaderViewsCount() + index);
	}

	/** Holds one item view and remembers its item index. */
	private static final class Cell extends FrameLayout {
		int index;

		Cell(Context context) {
			super(context);
		}
	}

	/** A row of COLUMNS equal cells. */
	private static final class RowLayout extends LinearLayout {
		final Cell[] cells = new Cell[COLUMNS];

		RowLayout(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
			for (int i = 0; i < COLUMNS; i++) {
				cells[i] = new Cell(context);
				addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
		}
	}

	private final class CellClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			onCellClicked(((Cell) v).index);
		}
	}

	/** Turns the item adapter into an adapter of rows. */
	private final class RowAdapter extends BaseAdapter {
		private final ListAdapter items;
		private final CellClickListener clickListener = new CellClickListener();
		private final ItemsObserver observer = new ItemsObserver();

		RowAdapter(ListAdapter items) {
			this.items = items;
			items.registerDataSetObserver(observer);
		}

		private void release() {
			items.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return (items.getCount() + COLUMNS - 1) / COLUMNS;
		}

		@Override
		public Object getItem(int position) {
			return items.getItem(position * COLUMNS);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView
					: new RowLayout(parent.getContext());
			for (int c = 0; c < COLUMNS; c++) {
				Cell cell = row.cells[c];
				int index = position * COLUMNS + c;
				View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
				if (index >= items.getCount()) {
					cell.setVisibility(INVISIBLE);
					cell.setOnClickListener(null);
					continue;
				}
				cell.setVisibility(VISIBLE);
				View item = items.getView(index, old, cell);
				if (item != old) {
					cell.removeAllViews();
					if (item.getParent() instanceof ViewGroup)
						((ViewGroup) item.getParent()).removeView(item);
					cell.addView(item);
				}
				cell.index = index;
				cell.setOnClickListener(clickListener);
			}
			return row;
		}

		private final class ItemsObserver extends DataSetObserver {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		}
	}
}
