/*
 * Connects the views of OwnFragment's layout to its fields and later disconnects them. bind looks
 * up each of 28 view ids in the source, casts each view to its field's type and stores it on the
 * target. It then returns an InnerUnbinder holding that target. Calling unbind on the result sets
 * the same 28 fields back to null. It may be called only once per bind.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.widget.GameLevel;
import com.belnorex.live.widget.LevelView;

/**
 * Binds into any OwnFragment or subclass. The field assignments are direct, so each bound field
 * must be visible from this package.
 */
public class OwnFragment$$ViewBinder<T extends OwnFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first and captures the target. It is also what bind returns, so
        // the caller owns the only handle that can clear these bindings.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        //UserIcon
        View view = (View) finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
        // castView checks that the found view is a SimpleDraweeView. The quoted description names
        // the field in the error raised on a mismatch, so it must stay in step with the field
        // name.
        target.userIcon = (SimpleDraweeView) finder.castView(view, R.id.user_icon, "field 'userIcon'");

        //GerenHome
        view = (View) finder.findRequiredView(source, R.id.geren_home, "field 'gerenHome'");
        target.gerenHome = (RelativeLayout) finder.castView(view, R.id.geren_home, "field 'gerenHome'");

        //GerenSousuo
        view = (View) finder.findRequiredView(source, R.id.geren_edit, "field 'gerenSousuo'");
        // The layout id here is geren_edit, but the field it fills is gerenSousuo. Both the
        // description and the unbind step use the field name, not the id.
        target.gerenSousuo = (ImageView) finder.castView(view, R.id.geren_edit, "field 'gerenSousuo'");

        //GenrenXinxi
        view = (View) finder.findRequiredView(source, R.id.genren_xinxi, "field 'genrenXinxi'");
        target.genrenXinxi = (ImageView) finder.castView(view, R.id.genren_xinxi, "field 'genrenXinxi'");

        //UserFocus
        view = (View) finder.findRequiredView(source, R.id.user_focus, "field 'userFocus'");
        target.userFocus = (LinearLayout) finder.castView(view, R.id.user_focus, "field 'userFocus'");

        //UserFans
        view = (View) finder.findRequiredView(source, R.id.user_fans, "field 'userFans'");
        target.userFans = (LinearLayout) finder.castView(view, R.id.user_fans, "field 'userFans'");

        //GerenMyzhibo
        view = (View) finder.findRequiredView(source, R.id.geren_myzhibo, "field 'gerenMyzhibo'");
        target.gerenMyzhibo = (LinearLayout) finder.castView(view, R.id.geren_myzhibo, "field 'gerenMyzhibo'");

        //GerenMydengji
        view = (View) finder.findRequiredView(source, R.id.geren_mydengji, "field 'gerenMydengji'");
        target.gerenMydengji = (LinearLayout) finder.castView(view, R.id.geren_mydengji, "field 'gerenMydengji'");

        //GerenMyshouyi
        view = (View) finder.findRequiredView(source, R.id.geren_myshouyi, "field 'gerenMyshouyi'");
        target.gerenMyshouyi = (LinearLayout) finder.castView(view, R.id.geren_myshouyi, "field 'gerenMyshouyi'");

        //GerenMyzhanghu
        view = (View) finder.findRequiredView(source, R.id.geren_myzhanghu, "field 'gerenMyzhanghu'");
        target.gerenMyzhanghu = (LinearLayout) finder.castView(view, R.id.geren_myzhanghu, "field 'gerenMyzhanghu'");

        //GerenYingpiao
        view = (View) finder.findRequiredView(source, R.id.geren_yingpiao, "field 'gerenYingpiao'");
        target.gerenYingpiao = (RelativeLayout) finder.castView(view, R.id.geren_yingpiao, "field 'gerenYingpiao'");

        //GerenShezhi
        view = (View) finder.findRequiredView(source, R.id.geren_shezhi, "field 'gerenShezhi'");
        target.gerenShezhi = (RelativeLayout) finder.castView(view, R.id.geren_shezhi, "field 'gerenShezhi'");

        //UserName
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");

        //UserSex
        view = (View) finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
        target.userSex = (ImageView) finder.castView(view, R.id.user_sex, "field 'userSex'");

        //UserUuNum
        view = (View) finder.findRequiredView(source, R.id.user_uu_num, "field 'userUuNum'");
        target.userUuNum = (TextView) finder.castView(view, R.id.user_uu_num, "field 'userUuNum'");

        //UserSign
        view = (View) finder.findRequiredView(source, R.id.user_sign, "field 'userSign'");
        target.userSign = (TextView) finder.castView(view, R.id.user_sign, "field 'userSign'");

        //UserProvince
        view = (View) finder.findRequiredView(source, R.id.user_province, "field 'userProvince'");
        target.userProvince = (TextView) finder.castView(view, R.id.user_province, "field 'userProvince'");

        //UserCity
        view = (View) finder.findRequiredView(source, R.id.user_city, "field 'userCity'");
        target.userCity = (TextView) finder.castView(view, R.id.user_city, "field 'userCity'");

        //UserLevel
        view = (View) finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
        target.userLevel = (TextView) finder.castView(view, R.id.user_level, "field 'userLevel'");

        //ViewLevel
        view = (View) finder.findRequiredView(source, R.id.view_level, "field 'viewLevel'");
        // viewLevel and viewGameLevel are the app's own widget types. The layout must declare
        // these exact classes at these ids, or the cast fails.
        target.viewLevel = (LevelView) finder.castView(view, R.id.view_level, "field 'viewLevel'");

        //ViewGameLevel
        view = (View) finder.findRequiredView(source, R.id.view_game_level, "field 'viewGameLevel'");
        target.viewGameLevel = (GameLevel) finder.castView(view, R.id.view_game_level, "field 'viewGameLevel'");

        //FocusNum
        view = (View) finder.findRequiredView(source, R.id.focus_num, "field 'focusNum'");
        target.focusNum = (TextView) finder.castView(view, R.id.focus_num, "field 'focusNum'");

        //Textview
        view = (View) finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");

        //Btn
        view = (View) finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = (TextView) finder.castView(view, R.id.btn, "field 'btn'");

        //FansNum
        view = (View) finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
        target.fansNum = (TextView) finder.castView(view, R.id.fans_num, "field 'fansNum'");

        //Showcount
        view = (View) finder.findRequiredView(source, R.id.showcount, "field 'showcount'");
        target.showcount = (TextView) finder.castView(view, R.id.showcount, "field 'showcount'");

        //Income
        view = (View) finder.findRequiredView(source, R.id.income, "field 'income'");
        target.income = (TextView) finder.castView(view, R.id.income, "field 'income'");

        //Gold
        view = (View) finder.findRequiredView(source, R.id.gold, "field 'gold'");
        target.gold = (TextView) finder.castView(view, R.id.gold, "field 'gold'");

        // At this point all 28 fields on the target hold views from the source.
        return unbinder;
    }

    /**
     * Subclass hook: a subclass can return its own InnerUnbinder that clears extra fields while
     * reusing this bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound fragment until unbind runs. It then drops the reference so the binder cannot
     * clear the fields twice.
     */
    protected static class InnerUnbinder<T extends OwnFragment> implements Unbinder {

        /**
         * Non-null from construction until the first unbind. Afterwards it is null, and that null
         * is the "already cleared" marker.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind hits this check, because the first one nulled target below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after every field has been nulled, so a failure inside unbind(target)
            // leaves the guard armed.
            target = null;
        }

        /**
         * Nulls exactly the 28 fields that bind assigned, so code holding the fragment after
         * unbinding sees null instead of stale views. A subclass that overrides this should call
         * super to keep that set complete.
         */
        protected void unbind(T target) {
            target.userIcon = null;
            target.gerenHome = null;
            target.gerenSousuo = null;
            target.genrenXinxi = null;
            target.userFocus = null;
            target.userFans = null;
            target.gerenMyzhibo = null;
            target.gerenMydengji = null;
            target.gerenMyshouyi = null;
            target.gerenMyzhanghu = null;
            target.gerenYingpiao = null;
            target.gerenShezhi = null;
            target.userName = null;
            target.userSex = null;
            target.userUuNum = null;
            target.userSign = null;
            target.userProvince = null;
            target.userCity = null;
            target.userLevel = null;
            target.viewLevel = null;
            target.viewGameLevel = null;
            target.focusNum = null;
            target.textView = null;
            target.btn = null;
            target.fansNum = null;
            target.showcount = null;
            target.income = null;
            target.gold = null;
        }
    }
}
