/*
 * Wires ContentSecRVHolder's view fields to its item layout for ButterKnife. bind looks up each of
 * ten ids in the given source and stores the result in the matching package-private field on the
 * holder; unbind sets the same ten fields back to null. The ids and field names here must match
 * the holder's @Bind annotations, because the ButterKnife.bind call in ContextBindHolder ends up
 * running this class when the holder is built.
 */
package com.zallato.partner.home.mine.product.screport.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.ninephoto.NineGridView;

public class ContentSecRVHolder$$ViewBinder<T extends ContentSecRVHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout, so every id listed here must exist in the item view.
        view = finder.findRequiredView(source, R.id.view_divider_title, "field 'view_divider_title'");
        // The divider is stored as a plain View, so no cast is needed.
        target.view_divider_title = view;
        view = finder.findRequiredView(source, R.id.llCheckFactoryQuestionView, "field 'llCheckFactoryQuestionView'");
        // castView checks the found view against the field's declared type, here LinearLayout, and
        // uses the description string in the error if the type does not match.
        target.llCheckFactoryQuestionView = finder.castView(view, R.id.llCheckFactoryQuestionView, "field 'llCheckFactoryQuestionView'");
        view = finder.findRequiredView(source, R.id.ngvRectifyGridView, "field 'ngvRectifyGridView'");
        target.ngvRectifyGridView = finder.castView(view, R.id.ngvRectifyGridView, "field 'ngvRectifyGridView'");
        view = finder.findRequiredView(source, R.id.ivModifyImgUrl, "field 'ivModifyImgUrl'");
        target.ivModifyImgUrl = finder.castView(view, R.id.ivModifyImgUrl, "field 'ivModifyImgUrl'");
        view = finder.findRequiredView(source, R.id.tvRectifySuggest, "field 'tvRectifySuggest'");
        target.tvRectifySuggest = finder.castView(view, R.id.tvRectifySuggest, "field 'tvRectifySuggest'");
        view = finder.findRequiredView(source, R.id.llParentContentView, "field 'llParentContentView'");
        target.llParentContentView = finder.castView(view, R.id.llParentContentView, "field 'llParentContentView'");
        view = finder.findRequiredView(source, R.id.llCheckFactoryResultView, "field 'llCheckFactoryResultView'");
        target.llCheckFactoryResultView = finder.castView(view, R.id.llCheckFactoryResultView, "field 'llCheckFactoryResultView'");
        view = finder.findRequiredView(source, R.id.ivCheckImgUrl, "field 'ivCheckImgUrl'");
        target.ivCheckImgUrl = finder.castView(view, R.id.ivCheckImgUrl, "field 'ivCheckImgUrl'");
        view = finder.findRequiredView(source, R.id.tvRectifyTitle, "field 'tvRectifyTitle'");
        target.tvRectifyTitle = finder.castView(view, R.id.tvRectifyTitle, "field 'tvRectifyTitle'");
        view = finder.findRequiredView(source, R.id.tvRectifyLinked, "field 'tvRectifyLinked'");
        target.tvRectifyLinked = finder.castView(view, R.id.tvRectifyLinked, "field 'tvRectifyLinked'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the holder drop its views; bindItem must not run after this,
        // as it would reach null fields.
        target.view_divider_title = null;
        target.llCheckFactoryQuestionView = null;
        target.ngvRectifyGridView = null;
        target.ivModifyImgUrl = null;
        target.tvRectifySuggest = null;
        target.llParentContentView = null;
        target.llCheckFactoryResultView = null;
        target.ivCheckImgUrl = null;
        target.tvRectifyTitle = null;
        target.tvRectifyLinked = null;
    }
}
