/*
 * Backs a list of collected cars. Each row is inflated from car_item once, its child views are
 * cached in a ViewHolder kept as the row's tag, and getView rebinds that holder for every
 * position. A row shows the main photo, loaded through ImageLoader from the configured domain name
 * plus the photo path, and a flag chosen from the car status. It also shows the title, a line with
 * registration year, mileage in ten-thousand kilometres and city, and the sale price in
 * ten-thousands.
 */
package com.miratro.haoche.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.R;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.Decimals;
import com.miratro.haoche.entity.CollectCar;

import java.util.ArrayList;

public class CollectCarAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Raw list; getView casts each element to CollectCar, so every element must be one.
     */
    private ArrayList carList;
    private final Context context;

    public CollectCarAdapter(Context context, ArrayList carList) {
        this.inflater = LayoutInflater.from(context);
        this.carList = carList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return carList.size();
    }

    @Override
    public Object getItem(int position) {
        return carList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.car_item, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.pic);
            holder.flag = (ImageView) convertView.findViewById(R.id.flag);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.info = (TextView) convertView.findViewById(R.id.info);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            // Storing the holder as the tag lets the else branch reuse the found views without
            // calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectCar car = (CollectCar) getItem(position);
        // The picture's tag remembers the photo path last requested for this reused ImageView, so
        // a load starts only when the row now shows a different photo.
        Object tag = holder.picture.getTag();
        if (tag != null) {
            if (!(tag.equals(car.getCarMainPhoto()))) {
                ImageLoader.getInstance().displayImage(AppConfig.globalParameter.getDomainName() + car.getCarMainPhoto(), holder.picture, AppConfig.optionsCarList);
                holder.picture.setTag(car.getCarMainPhoto());
            }
        } else {
            ImageLoader.getInstance().displayImage(AppConfig.globalParameter.getDomainName() + car.getCarMainPhoto(), holder.picture, AppConfig.optionsCarList);
            holder.picture.setTag(car.getCarMainPhoto());
        }

        // Statuses 0 and 30 get the down flag and 40 and 50 the sold flag; the transparent
        // fallback clears any flag left by the row this view showed before.
        if (car.getCarStatus() == 0 || car.getCarStatus() == 30 ) holder.flag.setImageResource(R.drawable.down);
        else if(car.getCarStatus() == 40 || car.getCarStatus() == 50){
            holder.flag.setImageResource(R.drawable.sold);

        }else{
            holder.flag.setImageResource(R.color.transparent);
        }
        holder.title.setText(car.getCarTitle());

        // A first license date of "2015-06-01" gives "2015", and one shorter than four characters
        // gives an empty year; runKm 35000 is divided by 10000 to 3.5 before formatDecimal.
        holder.info.setText(String.format("%s年/%s万公里/%s",
                car.getFirstLicenseDate().length() < 4 ? "" : car.getFirstLicenseDate().substring(0, 4),
                AppUtils.formatDecimal(Decimals.divide(car.getRunKm(), 10000.0, 4)),
                car.getCarCityName()));

        // A salePrice of 128000 is divided by 10000 to 12.8 ahead of the 万 suffix.
        holder.price.setText(String.format("%s 万", AppUtils.formatDecimal(Decimals.divide(car.getSalePrice(), 10000.0, 4))));
        return convertView;
    }

    private class ViewHolder {
        public ImageView picture;
        public ImageView flag;
        public TextView title;
        public TextView info;
        public TextView price;
    }
}
