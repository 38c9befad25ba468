/*
 * Wraps the credit card fragment layout, a RelativeLayout root containing nested RelativeLayouts,
 * a LinearLayout, a close Button, a title TextView, a ProgressBar and a WebView. inflate builds
 * the tree from R.layout.fragment_credit_card, and bind resolves the seven children one after
 * another in constructor order, so the fragment gets typed final references to all of them from a
 * single call. If any id cannot be found, bind throws at the first gap and no binding object is
 * created.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evrero.rz_med.R;

public final class FragmentCreditCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainAdChildLayout;

  @NonNull
  public final RelativeLayout mainBrowserLayout;

  @NonNull
  public final Button mainCloseButton;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final TextView mainTitleText;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final WebView webview;

  private FragmentCreditCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainAdChildLayout, @NonNull RelativeLayout mainBrowserLayout,
      @NonNull Button mainCloseButton, @NonNull LinearLayout mainLinearLayout,
      @NonNull TextView mainTitleText, @NonNull ProgressBar pbLoading, @NonNull WebView webview) {
    this.rootView = rootView;
    this.mainAdChildLayout = mainAdChildLayout;
    this.mainBrowserLayout = mainBrowserLayout;
    this.mainCloseButton = mainCloseButton;
    this.mainLinearLayout = mainLinearLayout;
    this.mainTitleText = mainTitleText;
    this.pbLoading = pbLoading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout params; attachment happens in the addView
   * call, so the root is added once at most.
   */
  @NonNull
  public static FragmentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Seven lookups run in this order: mainAdChildLayout, mainBrowserLayout, mainCloseButton,
      // mainLinearLayout, mainTitleText, pbLoading, webview. For a layout lacking both
      // mainTitleText and webview, the block exits at the fifth lookup and the exception names
      // mainTitleText.
      RelativeLayout mainAdChildLayout = ViewBindings.findChildViewById(rootView, R.id.mainAdChildLayout);
      if (mainAdChildLayout == null) {
        id = R.id.mainAdChildLayout;
        break missingId;
      }

      RelativeLayout mainBrowserLayout = ViewBindings.findChildViewById(rootView, R.id.mainBrowserLayout);
      if (mainBrowserLayout == null) {
        id = R.id.mainBrowserLayout;
        break missingId;
      }

      Button mainCloseButton = ViewBindings.findChildViewById(rootView, R.id.mainCloseButton);
      if (mainCloseButton == null) {
        id = R.id.mainCloseButton;
        break missingId;
      }

      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, R.id.mainLinearLayout);
      if (mainLinearLayout == null) {
        id = R.id.mainLinearLayout;
        break missingId;
      }

      TextView mainTitleText = ViewBindings.findChildViewById(rootView, R.id.mainTitleText);
      if (mainTitleText == null) {
        id = R.id.mainTitleText;
        break missingId;
      }

      // The id pbLoading is also used by FragmentCompanyIntroductionBinding; this lookup searches
      // only under this layout's root.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, R.id.pbLoading);
      if (pbLoading == null) {
        id = R.id.pbLoading;
        break missingId;
      }

      // webview is checked last, so its absence is reported only when the other six views were all
      // found.
      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        id = R.id.webview;
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Because mainAdChildLayout and
      // mainBrowserLayout share the type RelativeLayout, swapping them here would still compile
      // but bind each field to the other view.
      return new FragmentCreditCardBinding((RelativeLayout) rootView, mainAdChildLayout,
          mainBrowserLayout, mainCloseButton, mainLinearLayout, mainTitleText, pbLoading, webview);
    }
    // The numeric id is mapped back to its resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
