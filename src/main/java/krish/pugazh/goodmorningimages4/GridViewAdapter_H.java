/*
 * Grid adapter that binds a list of image resource ids into rows inflated from crowimag_home,
 * taking its item count and getItem from a parallel list of titles. Rows are recycled through a
 * ViewHolder stored as the view's tag, so findViewById runs only when a row is first inflated.
 * titles and imageIds must be the same length and aligned by position.
 */
package krish.pugazh.goodmorningimages4;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewAdapter_H  extends BaseAdapter{
    private Activity activity;
    private ArrayList<String> titles;
    private ArrayList<Integer> imageIds;

    public GridViewAdapter_H(Activity activity, ArrayList<String> titles, ArrayList<Integer> imageIds){
        this.titles=titles;
        this.imageIds=imageIds;
        this.activity=activity;
    }
    @Override
    public int getCount() {
        return titles.size();
    }


    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so item ids don't tell positions apart.
        return 0;
    }

    public static class ViewHolder{
        public TextView txtViewTitle;
        public ImageView imgViewFlag;
    }

    @Override
    public String getItem(int position) {
        return titles.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflator=activity.getLayoutInflater();
        if(convertView==null){
            holder=new ViewHolder();
            convertView=inflator.inflate(R.layout.crowimag_home,null);
            holder.txtViewTitle=convertView.findViewById(R.id.tb3);
            holder.imgViewFlag=convertView.findViewById(R.id.iv3);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();}

        // Sets the image for this position on both new and recycled rows, replacing any image a
        // recycled row held before.
        holder.imgViewFlag.setImageResource(imageIds.get(position));
        return convertView;
    }

}
