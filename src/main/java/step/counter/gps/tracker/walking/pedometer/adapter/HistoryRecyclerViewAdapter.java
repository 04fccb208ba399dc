/*
 * Fills a history list whose rows come from dataList, and each HistoryBean chooses its row kind
 * through getViewType. Kind 1 is a year header, 2 is a month-day header with a kilometre total, 3
 * is one exercise record, and any other value is a native ad slot. onCreateViewHolder and
 * onBindViewHolder branch on the same numbers, so adding a new kind needs matching branches in
 * both. Record rows get their position as a view tag and a HistoryClickListener built from this
 * adapter. The ad row is filled only at position 3, and only when nativeAd was assigned
 * beforehand.
 */
package step.counter.gps.tracker.walking.pedometer.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.AbsBaseRecyclerViewAdapter;
import step.counter.gps.tracker.walking.pedometer.base.AbsBaseRecyclerViewHolder;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryBean;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;

import app.history.HistoryClickListener;
import app.util.AppUtils;

public class HistoryRecyclerViewAdapter extends AbsBaseRecyclerViewAdapter<HistoryBean> {
    public HistoryItemListener itemListener;
    public UnifiedNativeAd nativeAd;

    public HistoryRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // There is no bounds check, so position must lie inside dataList.
        HistoryBean singleItemBean = dataList.get(position);
        return singleItemBean.getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AbsBaseRecyclerViewHolder baseViewHolder = (AbsBaseRecyclerViewHolder) holder;
        HistoryBean singleItemBean = dataList.get(position);
        // The type is read through getItemViewType, so binding follows the same mapping that chose
        // the layout in onCreateViewHolder.
        final int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            baseViewHolder.setText(R.id.tv_year, singleItemBean.getYear());
        } else if (itemViewType == 2) {
            String monthDayStr = singleItemBean.getMonthDay();
            String result = "";
            // monthDay is expected as "month-day", e.g. "3-15" shows getMonthAbbreviation(3) + ".15".
            // The month part must parse as an integer. Text without '-' leaves the label empty.
            if (monthDayStr.contains("-")) {
                String[] split = monthDayStr.split("-");
                result = AppUtils.getMonthAbbreviation(Integer.valueOf(split[0])) + "." + split[1];
            }
            baseViewHolder.setText(R.id.tv_month_day, result);
            // The day group's kilometre total goes through the same two-decimal formatter as the
            // record rows.
            String sumKmStr = AppUtils.formatTwoDecimals(singleItemBean.getSumKilometre());
            baseViewHolder.setText(R.id.tv_sum_km, sumKmStr);
        } else if (itemViewType == 3) {
            // Type 3 rows need a non-null HistoryTrackBean. exerciseType 1 is drawn from a stored
            // image, and every other value uses the indoor background list.
            HistoryTrackBean historyTrackBean = singleItemBean.getHistoryTrackBean();
            int exerciseType = historyTrackBean.getExerciseType();
            String km = AppUtils.formatTwoDecimals(historyTrackBean.getModificationKilometre());
            String duration = AppUtils.formatSecondsHms(historyTrackBean.getModificationDuration());
            String cal = AppUtils.formatTwoDecimals(historyTrackBean.getModificationCalories());
            String step = historyTrackBean.getModificationStepNumber() + "";
            String pace = historyTrackBean.getModificationPace();

            baseViewHolder.setText(R.id.tv_km, km);
            baseViewHolder.setText(R.id.tv_duration, duration);
            baseViewHolder.setText(R.id.tv_calories, cal);
            baseViewHolder.setText(R.id.tv_step, step);
            baseViewHolder.setText(R.id.tv_pace, pace);
            ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.getView(R.id.cl_child);
            // The tag and listener are set again on every bind, so a recycled row always carries
            // the position it now shows.
            constraintLayout.setTag(position);
            constraintLayout.setOnClickListener(new HistoryClickListener(this));
            if (exerciseType == 1) {
                String imageBase64 = historyTrackBean.getImageBase64();
                ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_track_img);
                if (!TextUtils.isEmpty(imageBase64)) {
                    // The stored text is decoded with Base64.DEFAULT. BitmapFactory returns null
                    // for bytes that are not an image, which leaves the view empty.
                    byte[] decode = Base64.decode(imageBase64, Base64.DEFAULT);
                    imageView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
                } else {
                    // Outdoor records with no stored image show the outdoor placeholder.
                    imageView.setImageResource(R.drawable.icon_hisotry_outdoor_placeholder);
                }

            } else {
                // indoor records store an index into the indoor image list
                String imageBase = historyTrackBean.getImageBase64();
                if (!TextUtils.isEmpty(imageBase)) {
                    // The stored text must be a decimal index inside the range of
                    // getIndoorBackgrounds(), e.g. "0" picks the first image. An empty value shows
                    // the default indoor background.
                    int id = Integer.valueOf(imageBase);
                    List<Integer> indoorId = AppUtils.getIndoorBackgrounds();
                    ((ImageView) baseViewHolder.getView(R.id.iv_track_img)).setImageResource(indoorId.get(id));
                } else {
                    ((ImageView) baseViewHolder.getView(R.id.iv_track_img)).setImageResource(R.drawable.ic_indoor_bg_2);
                }
            }
        } else {
            ImageView icon = (ImageView) baseViewHolder.getView(R.id.iv_history_ad_icon);
            ImageView tag = (ImageView) baseViewHolder.getView(R.id.iv_history_ad_tag);
            TextView adName = (TextView) baseViewHolder.getView(R.id.tv_history_ad_name);
            TextView describe = (TextView) baseViewHolder.getView(R.id.tv_history_ad_describe);
            Button adBtn = (Button) baseViewHolder.getView(R.id.btn_history_ad);
            UnifiedNativeAdView rootView = (UnifiedNativeAdView) baseViewHolder.getView(R.id.history_ad_root_view);
            CardView cardView = (CardView) baseViewHolder.getView(R.id.cv_history_ad_icon);
            // Any other ad-slot position, or a null nativeAd, leaves the inflated ad layout
            // unchanged.
            if (position == 3 && nativeAd != null) {
                //initAd
                AppUtils.bindNativeAdCompact(nativeAd, rootView, icon, adName, describe, adBtn);
                // If the icon still has no drawable after binding, its card is hidden so no empty
                // frame shows.
                if (icon.getDrawable() == null) {
                    cardView.setVisibility(View.GONE);
                }
                // The ad tag and call-to-action button are made visible only after the ad content
                // has been bound.
                tag.setVisibility(View.VISIBLE);
                adBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    public interface HistoryItemListener {

    }

    /**
     * The layouts follow the same 1, 2, 3 and other mapping as onBindViewHolder, whose getView
     * lookups rely on the ids in these layouts.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            holder = inflateViewHolder(parent, R.layout.item_history_year_layout);
        } else if (viewType == 2) {
            holder = inflateViewHolder(parent, R.layout.item_history_date_layout);
        } else if (viewType == 3) {
            holder = inflateViewHolder(parent, R.layout.item_history_child_layout);
        } else {
            holder = inflateViewHolder(parent, R.layout.item_history_ad_layout);
        }
        return holder;
    }
}
