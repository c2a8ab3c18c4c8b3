/*
 * Binds a mixed list of goods into three row kinds, chosen by each item's itemType: 0 is a course
 * row, 1 is a class row holding child courses, and any other value is a collapsible coupon row.
 * Class rows and course rows share checked state through item.childrens and item.parent. Toggling
 * either one updates the other, redraws the whole list, and calls onItemCheck on the
 * SwipeSwitchListener. isEditMode decides which courses may be checked: in edit mode any course
 * can be; otherwise only those with isbuy 0 and state 1. Swipe open and close, detail taps and
 * delete taps are passed on to the listener.
 */
package com.cyvitec.tiku.base.ui.adapter.shopping;

import android.animation.ObjectAnimator;
import android.graphics.Outline;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.span.RoundBackgroundSpan;
import com.cyvitec.tiku.base.customview.span.SuperSubSpan;
import com.cyvitec.tiku.base.customview.swip.SwipeRevealLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingListEntity;

import java.util.List;

public class ShoppingCourseAdapter extends BaseQuickAdapter<ShoppingListEntity.ListBean.GoodsBean, BaseViewHolder> {

    /**
     * Changed only through setEditMode, so that class rows are recomputed whenever the mode flips.
     * When true, isbuy and state no longer limit checking.
     */
    boolean isEditMode = false;
    /**
     * Optional; every callback site checks it for null first.
     */
    SwipeSwitchListener swipeSwitchListener;
    /**
     * Holds the last arrow animator started by rotateArrow. It is shared by all coupon rows, so
     * while any row's arrow is rotating, arrow taps on every row are ignored.
     */
    ObjectAnimator rotation = null;

    public void setSwipeSwitchListener(SwipeSwitchListener swipeSwitchListener) {
        this.swipeSwitchListener = swipeSwitchListener;
    }

    public ShoppingCourseAdapter(@Nullable List<ShoppingListEntity.ListBean.GoodsBean> data) {
        super(data);
    }

    /**
     * The view type is the item's itemType; -1 is returned only when getData() is null. For
     * example, itemType 1 yields a ClassViewHolder in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (getData() != null) {
            return getData().get(position).itemType;
        }
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1, including -1, falls through to the coupon layout.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_course_info_layout_one, parent, false);
            return new CourseInfoViewHolder(inflate);
        } else if (viewType == 1) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_class_info_layout, parent, false);
            return new ClassViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_coupons_info_layout, parent, false);
            return new CouponsViewHolder(inflate);
        }
    }


    /**
     * Caches no views; coupon rows are bound through helper.getView lookups in setCouponItemView.
     */
    class CouponsViewHolder extends BaseViewHolder {

        public CouponsViewHolder(View itemView) {
            super(itemView);


        }


    }


    class ClassViewHolder extends BaseViewHolder {

        CheckBox checkBox;

        public ClassViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
        }


    }


    /**
     * Looks up the course row's views once per inflated row and keeps them. The custom price font
     * is also applied here, so rebinding a recycled row does not set it again.
     */
    class CourseInfoViewHolder extends BaseViewHolder {

        TextView tvCourseName;
        TextView tvDiscountOne;
        TextView tvDisconutTwo;
        TextView tvPacketTag;
        TextView couresePrice;
        LinearLayout llDiscount, llServicestag;
        CheckBox checkBox;
        TextView tvPriceBuy;
        TextView tvCheckText;
        SwipeRevealLayout swipeLayout;
        LinearLayout llCourseTags;

        public CourseInfoViewHolder(View itemView) {
            super(itemView);
            tvCourseName = itemView.findViewById(R.id.tv_course_name);
            tvPacketTag = itemView.findViewById(R.id.tv_pack_tags);
            couresePrice = itemView.findViewById(R.id.real_price);
            tvDisconutTwo = itemView.findViewById(R.id.tv_discount_two);
            tvDiscountOne = itemView.findViewById(R.id.tv_discount_one);
            checkBox = itemView.findViewById(R.id.checkbox);
            llDiscount = itemView.findViewById(R.id.ll_discount);
            tvPriceBuy = itemView.findViewById(R.id.tv_price_buy);
            tvCheckText = itemView.findViewById(R.id.tv_check_text);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            llServicestag = itemView.findViewById(R.id.ll_services_tag);
            UiUtil.setFonntsBebasNeue(couresePrice.getContext(), couresePrice);
            llCourseTags = itemView.findViewById(R.id.ll_course_tags);
        }

    }

    /**
     * Dispatches on the holder's runtime class. onCreateViewHolder picks that class from itemType,
     * so the branch always matches the item's type.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShoppingListEntity.ListBean.GoodsBean item, int position) {

        if (helper instanceof CourseInfoViewHolder) {
            CourseInfoViewHolder holder = (CourseInfoViewHolder) helper;
            setCourseItemView(holder, item, position);

        } else if (helper instanceof ClassViewHolder) {
            ClassViewHolder classViewHolder = (ClassViewHolder) helper;
            helper.setText(R.id.tv_course_name, item.itemTitle);
            classViewHolder.checkBox.setChecked(item.itemChecked);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside edit mode, a class whose children are all expired ignores taps.
                    // Otherwise the tap flips the class checkbox and copies the new state to its
                    // children: to all of them in edit mode, and only to those with isbuy 0 and
                    // state 1 outside it. For example, a bought child keeps its own flag when its
                    // class is checked in normal mode.
                    if (isEditMode || !(item.allChildExpire)) {
                        boolean newItemChecked = !(classViewHolder.checkBox.isChecked());
                        classViewHolder.checkBox.setChecked(newItemChecked);
                        item.itemChecked = newItemChecked;
                        // childrens is iterated without a null check, so class items need a
                        // non-null list.
                        for (ShoppingListEntity.ListBean.GoodsBean children : item.childrens) {
                            if (isEditMode) {
                                children.itemChecked = item.itemChecked;
                            } else {
                                if (children.isbuy == 0 && children.state == 1) {
                                    children.itemChecked = item.itemChecked;
                                }
                            }
                        }
                        // Child course rows sit at other positions, so the whole list is redrawn
                        // rather than this row alone.
                        notifyDataSetChanged();
                        if (swipeSwitchListener != null) {
                            swipeSwitchListener.onItemCheck();
                        }
                    }

                }
            });
        } else if (helper instanceof CouponsViewHolder) {
            setCouponItemView(helper, item);

        }



    }

    /**
     * Sets the title and description, then collapses the description and resets the arrow on every
     * bind, so a recycled view does not keep another item's expanded state. The arrow's tag holds
     * the expanded flag as a Boolean.
     */
    private void setCouponItemView(BaseViewHolder helper, ShoppingListEntity.ListBean.GoodsBean item) {

        helper.setText(R.id.tv_coupons_infos,item.itemTitle);
        helper.setText(R.id.tv_info_intro,item.itemDesc);

        final View imgBottom = helper.getView(R.id.img_bottom);
        imgBottom.setTag(false);
        imgBottom.setRotation(0f);
        helper.getView(R.id.tv_info_intro).setVisibility(View.GONE);
        // Taps are dropped while the shared animator is running, which keeps the tag, the
        // visibility and the arrow angle in step.
        imgBottom.setOnClickListener(view -> {
            if (rotation != null && rotation.isRunning()) {
                return;
            }
                // rotationAngle is the current expanded flag. Example: with the tag false, the tag
                // becomes true, the description becomes visible, and the arrow rotates forward to
                // 180 degrees; the next tap reverses all three.
                Boolean rotationAngle = imgBottom.getTag() instanceof Boolean ? (Boolean) imgBottom.getTag() : null;
            if (rotationAngle != null && imgBottom.getTag() instanceof Boolean) {
                imgBottom.setTag(!rotationAngle);
                helper.getView(R.id.tv_info_intro).setVisibility(rotationAngle ? View.GONE : View.VISIBLE);
                rotateArrow(!rotationAngle, helper.getView(R.id.img_bottom));
            } else {
                imgBottom.setTag(true);
                rotateArrow(true, helper.getView(R.id.img_bottom));
                helper.getView(R.id.img_bottom);
                helper.getView(R.id.tv_info_intro).setVisibility(View.VISIBLE);
            }

        });








    }


    /**
     * Builds a new 100 ms animator from 0 to 180 degrees on each call. start plays it forward to
     * 180 for expanded; reverse plays it from 180 back to 0 for collapsed. It is stored in
     * rotation so the click handler can see whether it is still running.
     */
    private void rotateArrow(boolean expanded, View view) {


        rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        rotation.setDuration(100);

        if (expanded) {
            rotation.start();
        } else {
            rotation.reverse();
        }


    }

    /**
     * Clips the row to a rounded outline and wires the swipe, detail, check and delete listeners,
     * which capture this bind's item and position. It then fills the content and closes the swipe
     * layout, so a recycled row starts closed.
     */
    private void setCourseItemView(CourseInfoViewHolder courseInfoViewHolder, ShoppingListEntity.ListBean.GoodsBean item, int position) {
        courseInfoViewHolder.itemView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The 10dp radius is converted to pixels, and the rectangle uses the view's
                // current width and height each time the outline is queried.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DeviceUtil.dip2px(view.getContext(), 10));
            }
        });
        courseInfoViewHolder.itemView.setClipToOutline(true);
        SwipeRevealLayout swipeRevealLayout = courseInfoViewHolder.getView(R.id.swipe_layout);
        swipeRevealLayout.setSwipeListener(new SwipeRevealLayout.SimpleSwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                if (swipeSwitchListener != null) {
                    swipeSwitchListener.onItemSwipeSwitch(courseInfoViewHolder, item, position, false);
                }

            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                if (swipeSwitchListener != null) {
                    swipeSwitchListener.onItemSwipeSwitch(courseInfoViewHolder, item, position, true);
                }
            }

        });
        courseInfoViewHolder.getView(R.id.front_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeSwitchListener != null) {
                    swipeSwitchListener.onGoCourseDetail(item.url);
                }
            }
        });

        // Tapping the left tag area toggles the course. Outside edit mode the tap is ignored
        // unless isbuy is 0 and state is 1. After a change, the parent class's checked flag is
        // recomputed from its children.
        courseInfoViewHolder.getView(R.id.fl_left_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean newItemChecked = !(courseInfoViewHolder.checkBox.isChecked());
                boolean canCheck = isEditMode || (item.isbuy == 0 && item.state == 1);
                if (!canCheck) {
                    return;
                }
                courseInfoViewHolder.checkBox.setChecked(newItemChecked);
                item.itemChecked = newItemChecked;
                // The parent counts as checked only if every child passes. Outside edit mode,
                // children that cannot be selected (isbuy not 0 or state not 1) count as passing.
                // Example: child A is checked and child B is bought but unchecked; the parent is
                // checked in normal mode and unchecked in edit mode.
                boolean parentChecked = true;
                // item.parent and its childrens list are dereferenced directly, so course rows
                // built here need both set.
                for (ShoppingListEntity.ListBean.GoodsBean children : item.parent.childrens) {
                    boolean value = isEditMode ? children.itemChecked : children.itemChecked || (children.isbuy != 0 || children.state != 1);
                    if (!value) {
                        parentChecked = false;
                        break;
                    }
                }
                item.parent.itemChecked = parentChecked;
                notifyDataSetChanged();
                if (swipeSwitchListener != null) {
                    swipeSwitchListener.onItemCheck();
                }

            }
        });
        courseInfoViewHolder.getView(R.id.delete_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeSwitchListener != null) {
                    swipeSwitchListener.onDelete(courseInfoViewHolder.swipeLayout, item);
                }
            }
        });

        setCheckBox(courseInfoViewHolder, item);
        setCourseName(courseInfoViewHolder.tvCourseName, item.edition_title, item.title);
        setPacketTags(courseInfoViewHolder, item);
        setLabel(courseInfoViewHolder, item);
        setDiscountTags(courseInfoViewHolder, item);
        setCoursePrice(courseInfoViewHolder, item);

        // Closing on each bind keeps a recycled row from showing an earlier item's open delete
        // panel.
        swipeRevealLayout.close(false);
    }

    /**
     * In edit mode every course shows its checkbox. Otherwise isbuy 1 is checked first and shows
     * "已购"; state 0 then shows "下架"; any other course shows the checkbox. INVISIBLE is used
     * instead of GONE so that the swap does not shift the layout.
     */
    private void setCheckBox(CourseInfoViewHolder helper, ShoppingListEntity.ListBean.GoodsBean item) {
        if (isEditMode) {
            helper.checkBox.setVisibility(View.VISIBLE);
            helper.tvCheckText.setVisibility(View.INVISIBLE);
        } else {
            if (item.isbuy == 1) {
                helper.checkBox.setVisibility(View.INVISIBLE);
                helper.tvCheckText.setVisibility(View.VISIBLE);
                helper.tvCheckText.setText("已购");
            } else {
                if (item.state == 0) {
                    helper.checkBox.setVisibility(View.INVISIBLE);
                    helper.tvCheckText.setVisibility(View.VISIBLE);
                    helper.tvCheckText.setText("下架");
                } else {
                    helper.checkBox.setVisibility(View.VISIBLE);
                    helper.tvCheckText.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The checked state is applied even when the checkbox is hidden, so it is correct as soon
        // as edit mode shows it.
        helper.checkBox.setChecked(item.itemChecked);
    }

    /**
     * Bought courses (isbuy 1) show tvPriceBuy instead of the price; every other value formats
     * item.price through setTextView.
     */
    private void setCoursePrice(CourseInfoViewHolder helper, ShoppingListEntity.ListBean.GoodsBean item) {
        if (item.isbuy == 1) {
            //已购
            helper.couresePrice.setVisibility(View.INVISIBLE);
            helper.tvPriceBuy.setVisibility(View.VISIBLE);
        } else {
            //未购买
            helper.couresePrice.setVisibility(View.VISIBLE);
            helper.tvPriceBuy.setVisibility(View.INVISIBLE);
            setTextView(helper.couresePrice, item.price);
        }
    }

    /**
     * At most the first two discount tags are shown, and any further tags are ignored. A null or
     * empty list hides the row as INVISIBLE, so it keeps its space.
     */
    private void setDiscountTags(CourseInfoViewHolder helper, ShoppingListEntity.ListBean.GoodsBean item) {
        if (item.discount_tags == null || item.discount_tags.size() <= 0) {
            helper.llDiscount.setVisibility(View.INVISIBLE);
        } else {
            helper.llDiscount.setVisibility(View.VISIBLE);
            if (item.discount_tags.size() > 1) {
                helper.tvDiscountOne.setVisibility(View.VISIBLE);
                helper.tvDisconutTwo.setVisibility(View.VISIBLE);
                helper.tvDiscountOne.setText(item.discount_tags.get(0));
                helper.tvDisconutTwo.setText(item.discount_tags.get(1));
            } else {
                helper.tvDiscountOne.setVisibility(View.VISIBLE);
                helper.tvDiscountOne.setText(item.discount_tags.get(0));
                helper.tvDisconutTwo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Expects llServicestag to hold at least two TextView children, which are cast directly. Only
     * the first two labels are shown, and with one label the second view is GONE.
     */
    private void setLabel(CourseInfoViewHolder helper, ShoppingListEntity.ListBean.GoodsBean item) {
        if (item.label == null || item.label.size() <= 0) {
            helper.llServicestag.setVisibility(View.GONE);
        } else {
            helper.llServicestag.setVisibility(View.VISIBLE);
            TextView oneLabel = (TextView) helper.llServicestag.getChildAt(0);
            TextView twoLabel = (TextView) helper.llServicestag.getChildAt(1);
            oneLabel.setVisibility(View.VISIBLE);
            twoLabel.setVisibility(View.VISIBLE);

            if (item.label.size() > 1) {
                oneLabel.setText(item.label.get(0));
                twoLabel.setText(item.label.get(1));
            } else {
                twoLabel.setVisibility(View.GONE);
                oneLabel.setText(item.label.get(0));
            }


        }
    }

    /**
     * Joins each pack tag as name followed by nums, separated by "·", and drops the trailing
     * separator. Example: tags ("A", 2) and ("B", 3) give "A2·B3". Null or empty tags hide both
     * the tag text and its container.
     */
    private void setPacketTags(CourseInfoViewHolder helper, ShoppingListEntity.ListBean.GoodsBean item) {
        if (item.pack_tags == null || item.pack_tags.size() <= 0) {
            helper.tvPacketTag.setVisibility(View.GONE);
            helper.llCourseTags.setVisibility(View.GONE);
        } else {
            helper.tvPacketTag.setVisibility(View.VISIBLE);
            helper.llCourseTags.setVisibility(View.VISIBLE);
            String packString = "";
            for (ShoppingListEntity.ListBean.GoodsBean.PackTagsBean child : item.pack_tags) {
                packString += child.name + child.nums + "·";
            }

            if (packString.length() > 1) {
                packString = packString.substring(0, packString.length() - 1);
            }
            helper.tvPacketTag.setText(packString);
        }

    }

    private void setCourseName(TextView courseName, String edition_title, String title) {
        // With either part empty, only title shows. With title empty too, the view is cleared.
        if (TextUtils.isEmpty(edition_title) || TextUtils.isEmpty(title)) {
            courseName.setText(title);
            return;
        }

        // The text is edition_title, a space, then title. The rounded background span, built from
        // two colour strings and an 11dp size, covers only the edition_title characters.
        SpannableString spanText = new SpannableString(edition_title + " " + title);
        RoundBackgroundSpan roundBackgroundSpan = new RoundBackgroundSpan("#70808C", "#ffffff", DeviceUtil.dip2px(courseName.getContext(), 11));
        spanText.setSpan(roundBackgroundSpan, 0, edition_title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseName.setText(spanText);
    }

    /**
     * Returns early when the mode is unchanged. Otherwise it recomputes each class row's (itemType
     * 1) checked flag under the new mode's rule, leaving the children's own flags untouched, and
     * redraws the list.
     */
    public void setEditMode(boolean editMode) {
        if (isEditMode == editMode) {
            return;
        }

        isEditMode = editMode;
        for (ShoppingListEntity.ListBean.GoodsBean shopCar : getData()) {
            if (shopCar.itemType == 1) {
                // A class with no children stays checked, because the loop never clears the flag.
                // In edit mode one unchecked child clears it. Outside edit mode, an all-expired
                // class with at least one child is unchecked, and otherwise only an unchecked
                // selectable child (state 1, isbuy 0) clears it.
                boolean classChecked = true;
                for (ShoppingListEntity.ListBean.GoodsBean child : shopCar.childrens) {
                    if (editMode) {
                        if (!child.itemChecked) {
                            classChecked = false;
                        }
                    } else {
                        if (shopCar.allChildExpire) {
                            classChecked = false;
                        } else {
                            if (child.state == 1 && child.isbuy == 0 && !child.itemChecked) {
                                classChecked = false;
                            }
                        }
                    }
                }
                shopCar.itemChecked = classChecked;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Callbacks through which the adapter reports swipe open and close, detail taps, check changes
     * and delete taps to its host.
     */
    public interface SwipeSwitchListener {

        void onItemSwipeSwitch(BaseViewHolder viewHolder, Object item, int position, boolean open);

        void onGoCourseDetail(String url);

        void onItemCheck();

        void onDelete(SwipeRevealLayout viewHolder, ShoppingListEntity.ListBean.GoodsBean item);

    }

    /**
     * Prefixes the price with "¥ " and applies a 0.7 relative size and a SuperSubSpan to that
     * prefix only; cashString itself is shown unchanged.
     */
    public void setTextView(TextView textView, String cashString) {
        String unitTxt = "¥ ";
        String courseTxt = cashString;
        SpannableString spanText = new SpannableString(unitTxt + courseTxt);
        spanText.setSpan(new RelativeSizeSpan(0.7f), 0, unitTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new SuperSubSpan(), 0, unitTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanText);
    }

}
