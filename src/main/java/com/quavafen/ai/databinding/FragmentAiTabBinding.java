/*
 * Binds the layout fragment_ai_tab to typed fields: a LinearLayout root with a FrameLayout create
 * button and its text, the prompt EditText, three RecyclerViews for keywords, sizes and styles, a
 * count text and a tip text. The three-argument inflate suits a fragment's onCreateView, which
 * passes its container without attaching. bind resolves all eight children by id and fails at the
 * first one that is absent, so a returned binding never has a null field.
 */
package com.quavafen.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.StringCipher;
import com.quavafen.ai.R;

public final class FragmentAiTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnCreate;

  @NonNull
  public final EditText etPrompt;

  @NonNull
  public final RecyclerView rvKeyword;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView viewTip;

  private FragmentAiTabBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnCreate, @NonNull EditText etPrompt, @NonNull RecyclerView rvKeyword, @NonNull RecyclerView rvSize, @NonNull RecyclerView rvStyle, @NonNull TextView tvCount, @NonNull TextView tvCreate, @NonNull TextView viewTip) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etPrompt = etPrompt;
    this.rvKeyword = rvKeyword;
    this.rvSize = rvSize;
    this.rvStyle = rvStyle;
    this.tvCount = tvCount;
    this.tvCreate = tvCreate;
    this.viewTip = viewTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root for bind.
    // parent only provides the layout params.
    View root = inflater.inflate(R.layout.fragment_ai_tab, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true. A fragment passes false and lets
      // the fragment manager attach the view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are absent, the first in this order is the
    // one reported. For example, if et_prompt and tv_count are both missing, the message names
    // et_prompt.
    missingId: {
      id = R.id.btn_create;
      // btn_create must be a FrameLayout in the layout, because a view of another type under this
      // id throws ClassCastException on assignment.
      FrameLayout btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.et_prompt;
      EditText etPrompt = rootView.findViewById(id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.rv_keyword;
      RecyclerView rvKeyword = rootView.findViewById(id);
      if (rvKeyword == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = rootView.findViewById(id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.view_tip;
      TextView viewTip = rootView.findViewById(id);
      if (viewTip == null) {
        break missingId;
      }

      return new FragmentAiTabBinding((LinearLayout) rootView, btnCreate, etPrompt, rvKeyword, rvSize, rvStyle, tvCount, tvCreate, viewTip);
    }
    // The message joins the text from decryptString with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.decryptString("").concat(missingId));
  }
}
