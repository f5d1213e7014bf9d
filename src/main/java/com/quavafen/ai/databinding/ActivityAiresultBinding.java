/*
 * Binds the layout activity_airesult, from the ai module's R, to typed fields: a LinearLayout root
 * with back, close and save texts, the result image, a progress bar and a RatioLayout. inflate
 * builds the views and passes the root to bind, which finds each child by id in declaration order
 * and throws at the first gap. So every field of a returned binding is set. The binding only holds
 * references and keeps no other state.
 */
package com.quavafen.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.quavafen.ai.RatioLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.StringCipher;
import com.quavafen.ai.R;

public final class ActivityAiresultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RatioLayout ratioView;

  private ActivityAiresultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack, @NonNull TextView btnClose, @NonNull TextView btnSave, @NonNull ImageView ivResult, @NonNull ProgressBar loadingView, @NonNull RatioLayout ratioView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.ivResult = ivResult;
    this.loadingView = loadingView;
    this.ratioView = ratioView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching, so the returned view is the layout's root that bind
    // expects. A parent, if given, only lends its layout params.
    View root = inflater.inflate(R.layout.activity_airesult, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a parent, so with attachToParent true and parent null this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiresultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labelled block lets every failed lookup skip straight to the single error path below.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ratio_view;
      RatioLayout ratioView = rootView.findViewById(id);
      if (ratioView == null) {
        break missingId;
      }

      // This casts the root to LinearLayout, so a layout whose root is another type fails here
      // with ClassCastException.
      return new ActivityAiresultBinding((LinearLayout) rootView, btnBack, btnClose, btnSave, ivResult, loadingView, ratioView);
    }
    // Only a break lands here. id then holds the id that came back null, for example loading_view,
    // and getResourceName turns it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.decryptString("").concat(missingId));
  }
}
