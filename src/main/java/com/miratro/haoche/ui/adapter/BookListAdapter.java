/*
 * Binds Book entries to book_item rows, recycling row views through a BookViewHolder kept in each
 * view's tag. A row shows the car photo, a badge chosen from the car status, the title, the year,
 * mileage and city, the price in units of 10000, and a state line chosen by the booking status.
 * The pay button appears only for unpaid bookings on cars with status 20; it carries the Book as
 * its tag and calls the listener the caller passed in.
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
import com.miratro.haoche.R;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.Decimals;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.entity.Book;

import java.util.ArrayList;

public class BookListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList books;
	private final Context context;
	/**
	 * Every row's pay button shares this listener, which can read the clicked Book from the view's
	 * tag.
	 */
	public View.OnClickListener clickListener;

	public BookListAdapter(Context context, ArrayList books, View.OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.books = books;
		this.context = context;
		this.clickListener = clickListener;

	}

	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookViewHolder holder = null;
		if (convertView == null) {
			holder = new BookViewHolder();
			convertView = inflater.inflate(R.layout.book_item, null);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.flag = (ImageView) convertView.findViewById(R.id.flag);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.bookTime = (TextView) convertView.findViewById(R.id.bookTime);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			holder.pay = (TextView) convertView.findViewById(R.id.pay);
			convertView.setTag(holder);
		} else {
			holder = (BookViewHolder) convertView.getTag();
		}

		Book book = (Book) this.getItem(position);

		// The photo's tag holds the path last requested for this view, so a recycled row whose
		// photo path is unchanged skips another displayImage call.
		Object tag = holder.pic.getTag();
		if (tag == null) {
			ImageLoader.getInstance().displayImage(
					AppConfig.globalParameter.getDomainName() + book.getCarMainPhoto(), holder.pic, AppConfig.optionsCarList);
			holder.pic.setTag(book.getCarMainPhoto());
		} else if (!tag.equals(book.getCarMainPhoto())) {
			ImageLoader.getInstance().displayImage(
					AppConfig.globalParameter.getDomainName() + book.getCarMainPhoto(), holder.pic, AppConfig.optionsCarList);
			holder.pic.setTag(book.getCarMainPhoto());
		}
		// Car status 0 or 30 shows the down badge, 40 or 50 shows the sold badge, and any other
		// value shows a transparent color.
		if (book.getCarStatus() == 0 || book.getCarStatus() == 30) {
			holder.flag.setImageResource(R.drawable.down);
		} else if (book.getCarStatus() == 40 || book.getCarStatus() == 50) {
			holder.flag.setImageResource(R.drawable.sold);
		} else {
			holder.flag.setImageResource(R.color.transparent);
		}
		holder.title.setText(book.getCarTitle());
		// The year is the first four characters of the first licence date, or empty when that date
		// is shorter than four characters. Mileage, like the price below, goes through
		// Decimals.divide with 10000.0 and 4 so that it fits the 万 unit in the text.
		holder.info.setText(String.format("%s年/%s万公里/%s", book.getFirstLicenseDate().length() < 4 ? "" : book
				.getFirstLicenseDate().substring(0, 4), AppUtils.formatDecimal(Decimals.divide(book.getRunKm(), 10000.0,
				4)), book.getCarCityName()));
		holder.price.setText(String.format("%s 万",
				AppUtils.formatDecimal(Decimals.divide(book.getSalePrice(), 10000.0, 4))));
		// Rows are recycled, so the pay button, booking time and state line are reset here before
		// the switch turns on the ones this status needs.
		holder.bookTime.setVisibility(View.GONE);
		holder.pay.setVisibility(View.GONE);
		holder.state.setVisibility(View.VISIBLE);
		// Status 15 replaces the state line with the booking time, and any status not listed shows
		// an empty state line.
		switch (book.getStatus()) {
		case 0:
			holder.state.setText("未支付,预约时间已过");
			break;
		case 10:
			holder.state.setText("未支付意向金");
			if(book.getCarStatus()==20){
				holder.pay.setVisibility(View.VISIBLE);
				holder.pay.setTag(book);
				holder.pay.setOnClickListener(clickListener);
			}
			break;
		case 15:
			holder.state.setVisibility(View.GONE);
			holder.bookTime.setVisibility(View.VISIBLE);
			holder.bookTime.setText("已预约：看车时间"+ScreenUtils.formatDateTimeRange(book.getReserveDate(), book.getReserveStartTime()));
			break;
		case 20:
			holder.state.setText("已看车,待退款");
			break;
		case 25:
			holder.state.setText("未看车,待退款");
			break;
		case 30:
			holder.state.setText("已看车,已退款");
			break;
		case 35:
			holder.state.setText("未看车,已退款");
			break;
		default:
			holder.state.setText("");
			break;
		}

		return convertView;
	}

	private class BookViewHolder {
		public ImageView pic;
		public ImageView flag;
		public TextView title;
		public TextView info;
		public TextView price;
		public TextView bookTime;
		public TextView state;
		public TextView pay;
	}

}
