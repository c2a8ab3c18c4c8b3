/*
 * Pages ComLongMapFragment instances in a ViewPager through FragmentPagerAdapter. setFragments
 * swaps the list and, when isSwitchPackId is true, makes every page report POSITION_NONE so the
 * pager destroys and recreates them; destroyItem then removes any fragment no longer in the list.
 * setPrimaryItem tracks the visible page for getCurShowFragment.
 */
package com.garrora.qingke.sdkmod.com.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLongMapFragment;

import java.util.List;

public class MapTabFragemntAdapter extends FragmentPagerAdapter {

   private List<ComLongMapFragment> fragments;
   private boolean isSwitchPackId;
   private ComLongMapFragment curShowFragment;

   private FragmentManager fragmentManager;

   public MapTabFragemntAdapter(FragmentManager fm) {
      super(fm);
      this.fragmentManager=fm;
   }

   /**
    * With isSwitchPackId true, getItemPosition returns POSITION_NONE, so every page is rebuilt
    * after notifyDataSetChanged. Pages no longer in the list are removed from the FragmentManager in destroyItem.
    */
   public void setFragments(List<ComLongMapFragment> fragments,boolean isSwitchPackId) {
      this.fragments = fragments;
      this.isSwitchPackId=isSwitchPackId;
      if(isSwitchPackId){
         fragmentManager.getFragments().clear();
      }
      notifyDataSetChanged();
   }

   @Override
   public Fragment getItem(int position) {
      return fragments.get(position);
   }

   @Override
   public int getCount() {
      // A null list counts as zero pages, so the pager does not reach getItem before setFragments
      // is called.
      return fragments == null ? 0 : fragments.size();
   }

   @Override
   @NonNull
   public Object instantiateItem(@NonNull ViewGroup container, int position) {
      Logger.i("MapTabFragemntAdapter","instantiateItem position="+position);
      return super.instantiateItem(container, position);
   }

   @Override
   public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      Logger.i("MapTabFragemntAdapter","destroyItem position="+position);
      super.destroyItem(container, position, object);
      // super.destroyItem only detaches the fragment; commitAllowingStateLoss lets the removal go
      // through even after the host has saved its state.
      if (fragments == null || !fragments.contains(object)) {
         fragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
      }
   }

   @Override
   public int getItemPosition(@NonNull Object object) {
      Logger.i("MapTabFragemntAdapter","isSwitchPackId="+isSwitchPackId+",getItemPosition object="+object);
      if(isSwitchPackId){
         return POSITION_NONE;
      }else {
         return super.getItemPosition(object);
      }
   }


   @Override
   public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      Logger.i("MapTabFragemntAdapter","setPrimaryItem="+isSwitchPackId+",setPrimaryItem object="+object);
      // Each page object is cast to ComLongMapFragment, so the list must hold only that type;
      // getCurShowFragment returns null until the pager first calls this.
      curShowFragment= (ComLongMapFragment) object;
      super.setPrimaryItem(container, position, object);

   }

   @Override
   public long getItemId(int position) {

      // FragmentPagerAdapter builds each page's tag from this id, and Fragment.hashCode is
      // identity-based, so a new fragment instance at the same position gets a new tag instead of
      // the old fragment being found again.
      return fragments.get(position).hashCode();
   }


   public ComLongMapFragment getCurShowFragment() {
      return curShowFragment;
   }
}
