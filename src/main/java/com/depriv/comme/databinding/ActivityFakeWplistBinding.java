/*
 * Binds the layout activity_fake_wplist to typed fields: a LinearLayout root holding the back and
 * title texts, the label RecyclerView and a ViewPager2. Both inflate methods end in bind, which
 * looks up each view by id in a fixed order and throws on the first one that is absent. So any
 * instance it returns has every field set. getRoot gives the root for setContentView or for a
 * parent.
 */
package com.depriv.comme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.StringCipher;
import com.depriv.comme.R;

public final class ActivityFakeWplistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityFakeWplistBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull RecyclerView rvLabel, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.rvLabel = rvLabel;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeWplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeWplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached, so the call returns the layout's root rather than parent. A
    // non-null parent still supplies the layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_fake_wplist, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeWplistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labelled block sends every failed lookup to the single error path after it.
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView rvLabel = rootView.findViewById(id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFakeWplistBinding((LinearLayout) rootView, back, rvLabel, tvTitle, viewPager);
    }
    // Only a break reaches this line, and id then names the missing view, for example the name of
    // view_pager if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.decryptString("").concat(missingId));
  }
}
