package com.prilania.cysdk.circle;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.regex.MetaDataReader;

/**
 * List adapter that shows each item in the dialog fragment's data as an image of that element
 * captured from the screen. The count and the items are read from getData on every call, so the
 * list reflects the data as it is whenever the list view asks. Each row is an ImageView 150 dp
 * tall with 15 dp padding on every side, and rows are reused through convertView.
 */
class TagsAdapter extends BaseAdapter {

    private PCircleDialogFragment dialogFragment;

    TagsAdapter(PCircleDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public int getCount() {
        return dialogFragment.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return dialogFragment.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when the data shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView item = null;
        // New rows get their size and padding here; reused rows already have them, so only the
        // image is replaced.
        if (convertView == null) {
            item = new ImageView(parent.getContext());
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MetaDataReader.dp2px(parent.getContext(), 150)));
            int padding = MetaDataReader.dp2px(parent.getContext(), 15);
            item.setPadding(padding, padding, padding, padding);
        } else {
            item = (ImageView) convertView;
        }

        // The capture is redone on every getView call and each item must be a ViewElement; a
        // failed capture shows the shared error bitmap.
        Bitmap bitmap = ScreenCapture.captureElement((ViewElement) dialogFragment.getData().get(position));
        item.setImageBitmap(bitmap);
        return item;
    }
}
