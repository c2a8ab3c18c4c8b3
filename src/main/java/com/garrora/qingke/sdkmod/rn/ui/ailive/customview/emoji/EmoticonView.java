/*
 * Builds a paged emoji picker on a caller-supplied ViewPager, with a row of indicator dots in the
 * given LinearLayout. Each page is a 10-column GridView whose EmojiAdapter starts at page *
 * EMOJI_PER_PAGE. showEmojis must run to size the pager: it computes pageCount from
 * EmojiManager.getDisplayCount, rebuilds every page, and returns to page 0. Before that, pageCount
 * is 0 and the pager shows one page. Taps go through emojiListener, which turns grid position and
 * current page into a global index and reports either "/DEL" or the emoji's display text to
 * IEmoticonSelectedListener.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.rn.R;

/**
 * 笑脸View的类
 * 
 */
public class EmoticonView
{
	private Context context;
	private ViewPager emotPager;
	private LinearLayout pageNumberLayout;
	private IEmoticonSelectedListener listener;
	/**
	 * Emoji cells per page. The cell just after them, grid position 19, is treated as the delete
	 * key by emojiListener.
	 */
	public static final int EMOJI_PER_PAGE = 19;
	/**
	 * Number of emoji pages, 0 until showEmojis computes it. The adapter's getCount and the
	 * indicator dots both read it.
	 */
	private int pageCount;

	public EmoticonView(Context context, IEmoticonSelectedListener listener, ViewPager viewPager, LinearLayout pageNumLayout)
	{
		this.context = context.getApplicationContext();
		this.listener = listener;
		pageNumberLayout = pageNumLayout;
		emotPager = viewPager;
		emotPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int arg0)
			{
				setCurEmotionPage(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{

			}
		});
		// pagerAdapter is already non-null here, because field initializers run before the
		// constructor body even though the field is declared further down.
		emotPager.setAdapter(pagerAdapter);
		emotPager.setOffscreenPageLimit(1);

	}
	public AdapterView.OnItemClickListener emojiListener = new AdapterView.OnItemClickListener()
	{
		@Override
		@SensorsDataInstrumented
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			int i = emotPager.getCurrentItem();
			// Grid position plus the page offset gives the global index, e.g. position 3 on page 1
			// gives 3 + 1 * 19 = 22.
			int curPos = position + (i * EmoticonView.EMOJI_PER_PAGE);
			if (listener != null)
			{
				int totalCount = EmojiManager.getDisplayCount();
				// 点击了删除按钮，或者点到了最后一个表情之后的位置
				if (position == EMOJI_PER_PAGE || curPos == totalCount)
				{
					if (curPos > totalCount)// 如果点击了空白区域
					{
						return;
					}
					listener.onEmojiSelected("/DEL");
					return;
				}
				// The text is looked up by the adapter's item id, not by curPos, and an empty
				// result reports nothing to the listener.
				String displayText = EmojiManager.getDisplayText((int) id);

				if (!TextUtils.isEmpty(displayText))
				{
					listener.onEmojiSelected(displayText);
				}
			}
		}
	};
	private EmoticonViewPaperAdapter pagerAdapter = new EmoticonViewPaperAdapter();

	/**
	 * 初始显示笑脸图片
	 */
	public void showEmojis()
	{
		showEmojiGridView();
	}

	/**
	 * 按页数更新页码点，并点亮当前页的页码点
	 */
	private void setCurPage(int curPageNum, int pageNumber)
	{
		// Existing dots are reused, surplus ones are hidden and missing ones are created. E.g. 3
		// dots for 2 pages hides dot 2, and 3 dots for 5 pages adds two new dots.
		int count = pageNumberLayout.getChildCount();
		int realViewCount = Math.max(count, pageNumber);
		ImageView view = null;
		for (int loop = 0; loop < realViewCount; loop++)
		{
			if (pageNumber <= count) // 当page数目未增加时
			{
				if (loop >= pageNumber) // 如果在收缩的范围里，则使得其View消失
				{
					pageNumberLayout.getChildAt(loop).setVisibility(View.GONE);
					continue;
				}
				else
				{
					view = (ImageView) pageNumberLayout.getChildAt(loop);
				}
			}
			else
			// 当page数目增加时
			{
				if (loop < count) // 如果在此页码点范围内时，则直接复用
				{
					view = (ImageView) pageNumberLayout.getChildAt(loop);
				}
				else
				// 如果不在此页码点范围内
				{
					view = new ImageView(this.context);
					view.setBackgroundResource(R.drawable.qkrn_ailive_viewpager_indicator_selector);
					pageNumberLayout.addView(view);
				}

			}
			// 改变view的ID
			view.setId(loop);
			// 根据循环状态对其view进行选定处理
			view.setSelected(loop == curPageNum);
			
			// The current page's dot is widened to 12x5 dp, while the others are 5x5 dp, each with
			// a 5 dp right margin.
			if (loop == curPageNum) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(pageNumberLayout.getContext(),12),ScreenUtil.dip2px(pageNumberLayout.getContext(),5));
				layoutParams.rightMargin = ScreenUtil.dip2px(pageNumberLayout.getContext(), 5);
				view.setLayoutParams(layoutParams);
			}else{
				LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ScreenUtil.dip2px(pageNumberLayout.getContext(),5),ScreenUtil.dip2px(pageNumberLayout.getContext(),5));
				layoutParams1.rightMargin = ScreenUtil.dip2px(pageNumberLayout.getContext(), 5);
				view.setLayoutParams(layoutParams1);
			}
			// Shows a dot again if an earlier, smaller page count hid it.
			view.setVisibility(View.VISIBLE);
		}
	}

	private void showEmojiGridView()
	{

		// E.g. 40 emojis give ceil(40 / 19.0) = 3 pages. 0 emojis give 0, which getCount still
		// presents as one page.
		pageCount = (int) Math.ceil(EmojiManager.getDisplayCount() / (EMOJI_PER_PAGE + 0.0f));

		pagerAdapter.notifyDataSetChanged();
		resetEmotionPager();
	}

	private void resetEmotionPager()
	{
		// The dots are updated directly because ViewPager does not fire onPageSelected when it is
		// already on page 0.
		setCurEmotionPage(0);
		// 重置到第一页显示
		emotPager.setCurrentItem(0, false);
	}

	/**
	 * 将页码点切换到index页
	 */
	private void setCurEmotionPage(int pageIndex)
	{
		setCurPage(pageIndex, pageCount);
	}

	private class EmoticonViewPaperAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return pageCount == 0 ? 1 : pageCount;// 如果没表情也至少保留一页
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			pageNumberLayout.setVisibility(View.VISIBLE);
			// A fresh GridView is built for every page. Its EmojiAdapter begins at this page's
			// first emoji index, position * 19.
			GridView child = new GridView(context);
			child.setOnItemClickListener(emojiListener);
			// Show Emotion grid
			
			child.setAdapter(new EmojiAdapter(context, position* EMOJI_PER_PAGE));// 调用自定义的EmojiAdapter来显示		
			child.setNumColumns(10);
			// The vertical spacing is converted with dip2px, while the horizontal spacing on the
			// next line is a raw pixel value.
			child.setVerticalSpacing(ScreenUtil.dip2px(pageNumberLayout.getContext(),20));
			child.setHorizontalSpacing(5); // 普通表情的间距
			child.setOverScrollMode(View.OVER_SCROLL_NEVER);
			child.setVerticalScrollBarEnabled(false);
			child.setGravity(Gravity.CENTER);
			child.setSelector(R.drawable.qkrn_ailive_emoji_item_selector);
			container.addView(child);
			return child;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);
		}

		// 刷新数据时让所有页面重新创建
		@Override
		public int getItemPosition(Object object)
		{
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object arg1)
		{
			return view == arg1;
		}


	}

}
