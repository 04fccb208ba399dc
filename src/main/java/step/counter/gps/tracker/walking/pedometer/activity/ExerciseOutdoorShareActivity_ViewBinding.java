/*
 * Binds the share screen's two image views into the activity and connects eight tap targets: the
 * back icon goes to onClickViewed, and seven share icons go to onShareClick, which tells them
 * apart by view id. The constructor must run once the layout is in place. Each view that gets a
 * listener is kept in a field here so that unbind can detach it. unbind clears the activity's
 * image fields and every listener, and a second call throws.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import step.counter.gps.tracker.walking.pedometer.R;

public class ExerciseOutdoorShareActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. This is used to detect repeated calls.
   */
  public ExerciseOutdoorShareActivity target;

  public View backView;

  public View facebookShareView;

  public View instagramShareView;

  public View snapchatShareView;

  public View twitterShareView;

  public View whatsappShareView;

  public View downloadShareView;

  public View moreShareView;

  @UiThread
  public ExerciseOutdoorShareActivity_ViewBinding(ExerciseOutdoorShareActivity target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name.
    // Both image views must therefore exist in the layout.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_share_bitmap = Utils.findRequiredViewAsType(source, R.id.iv_share_bitmap, "field 'iv_share_bitmap'", ImageView.class);
    View view;
    // The back icon only needs its click handled. It is looked up without a type check, and the
    // activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickViewed'");
    backView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // All seven share icons forward to the same method. Adding an icon here also needs a matching
    // case in onShareClick, because an unmatched id passes through that switch and does nothing.
    view = Utils.findRequiredView(source, R.id.iv_share_fb_black, "method 'onShareClick'");
    facebookShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_ins_black, "method 'onShareClick'");
    instagramShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_snapchat_black, "method 'onShareClick'");
    snapchatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_twitter_black, "method 'onShareClick'");
    twitterShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_whatsapp_black, "method 'onShareClick'");
    whatsappShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_download_black, "method 'onShareClick'");
    downloadShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_more_black, "method 'onShareClick'");
    moreShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseOutdoorShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call reaches the exception above.
    this.target = null;

    target.iv_bg = null;
    target.iv_share_bitmap = null;

    // Detaching each listener releases the anonymous listener, which captures the activity, before
    // the view reference here is dropped.
    backView.setOnClickListener(null);
    backView = null;
    facebookShareView.setOnClickListener(null);
    facebookShareView = null;
    instagramShareView.setOnClickListener(null);
    instagramShareView = null;
    snapchatShareView.setOnClickListener(null);
    snapchatShareView = null;
    twitterShareView.setOnClickListener(null);
    twitterShareView = null;
    whatsappShareView.setOnClickListener(null);
    whatsappShareView = null;
    downloadShareView.setOnClickListener(null);
    downloadShareView = null;
    moreShareView.setOnClickListener(null);
    moreShareView = null;
  }
}
