/*
 * Feeds a grid with one cell per title, drawing each cell's picture from the image id at the same
 * position. Cell views are recycled through a view holder stored in the view's tag, and every cell
 * replays a scale animation each time it is bound.
 */
package krish.pugazh.goodmorningimages4;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewAdapter_Img extends BaseAdapter
{
    private Activity activity;
    /**
     * Must hold at least as many entries as titles, because getCount uses the size of titles while
     * getView indexes this list by the same position.
     */
    private ArrayList<Integer> imageIds;
    private ArrayList<String> titles;

    public long getItemId(int position)
    {
        return 0L;
    }

    public GridViewAdapter_Img(Activity activity, ArrayList<String> titles, ArrayList<Integer> imageIds)
    {
        this.titles = titles;
        this.imageIds = imageIds;
        this.activity = activity;
    }

    public int getCount()
    {
        return this.titles.size();
    }

    public String getItem(int position)
    {
        return this.titles.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        ViewHolder holder;
        // Only a newly inflated cell gets a holder and its two view lookups; a recycled
        // convertView already carries its holder in the tag, so the lookups happen once per cell
        // view.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.crowimage, null);
            holder.txtViewTitle = convertView.findViewById(R.id.tb2);
            holder.imgViewFlag = convertView.findViewById(R.id.iv2);
            convertView.setTag(holder);
        }
        holder = (ViewHolder)convertView.getTag();
        holder.imgViewFlag.setImageResource(this.imageIds.get(position));
        // The animation restarts on every bind, so a cell animates again each time it is scrolled
        // back into view.
        convertView.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.scale1));
        return convertView;
    }

    public static class ViewHolder
    {
        public ImageView imgViewFlag;
        public TextView txtViewTitle;
    }
}
