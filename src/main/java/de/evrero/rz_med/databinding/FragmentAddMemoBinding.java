/*
 * Wraps the add-memo fragment layout, a LinearLayout root holding the EditText with id et_memo.
 * Callers inflate it from R.layout.fragment_add_memo, optionally attaching it to a parent, and
 * every path ends in bind, which resolves the EditText once and stores it in a final field.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evrero.rz_med.R;

public final class FragmentAddMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMemo;

  private FragmentAddMemoBinding(@NonNull LinearLayout rootView, @NonNull EditText etMemo) {
    this.rootView = rootView;
    this.etMemo = etMemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMemoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup goes by the resource id et_memo, not by the field name etMemo, so renaming the
      // field alone does not change which view is found.
      EditText etMemo = ViewBindings.findChildViewById(rootView, R.id.et_memo);
      if (etMemo == null) {
        id = R.id.et_memo;
        break missingId;
      }

      return new FragmentAddMemoBinding((LinearLayout) rootView, etMemo);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // ends in ":id/et_memo". If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
