/*
 * This presenter serves the lesson-land screen. The download-status handling works the same way as
 * in the card presenter: the first event whose pageFrom matches the view's simple class name goes
 * to zipResDownSuccess, and then the subscription is cancelled. get and get2 regroup a
 * MapLessonDetail's node list into NodelistBeanData groups for two separate view lists. get opens
 * the loading dialog and leaves it open, and only get2 hides it, so the dialog stays visible until
 * get2 runs.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import android.text.TextUtils;

import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.ui.contract.ComLessonLandContract;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonDetail;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBeanData;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLessonLandFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ComLessonLandPresenter extends BaseQkPresenter<ComLessonLandContract.View, ComLessonLandFragment>
   implements ComLessonLandContract.Presenter{

  @Inject
  public ComLessonLandPresenter() {
  }

  /**
   * Kept so that onNext can cancel just this subscription after the first match.
   */
  private Disposable downloadDisposable;

  public void attachView(ComLessonLandContract.View view, ComLessonLandFragment fragment) {
    super.attachView(view, fragment);
    RxBus.getDefault().toObserverable(EvRnDownStatus.class)
            .compose(getView().getBindToLifecycle())
            .subscribe(new RxBusObserver<EvRnDownStatus>() {
              @Override
              public void onSubscribe(Disposable d) {
                downloadDisposable = d;
                disposables.add(d);
              }

              @Override
              public void onNext(EvRnDownStatus evRnDownStatus) {
                if (getView() == null || evRnDownStatus == null) return;
                if (TextUtils.equals(evRnDownStatus.pageFrom, view.getClass().getSimpleName())) {
                  // Disposing first ensures that only one matching event is delivered.
                  downloadDisposable.dispose();
                  getView().zipResDownSuccess(evRnDownStatus.isDownSuccess, evRnDownStatus.path);
                }
              }
            });
  }



  /**
   * This mutates itemUIType on the caller's NodelistBean objects rather than on copies.
   */
  public void get(MapLessonDetail info){
    getView().showLoadingDialog();
      List<NodelistBeanData> nodelistBeanDataList = new ArrayList<>();
      List<NodelistBean> nodeList = info.nodelist;
      // A null or empty node list is treated as empty, so only the header item is delivered.
      if (AppUtil.isEmptyColls(nodeList)) nodeList = new ArrayList<>();

      int size = nodeList.size();
      List<NodelistBean> landNodelistBeans = null;
       // Nodes are chunked into groups of three. Index 0 mod 3 opens a group as type 513, and the
       // next two become 514 and 515. For example, 5 nodes give [n0:513, n1:514, n2:515] and
       // [n3:513, n4:514].
       for(int i = 0; i < size; i++){
          if(i % 3 == 0){
            landNodelistBeans = new ArrayList<>();
            NodelistBean bigResBean = nodeList.get(i);
            bigResBean.itemUIType = 513;
            landNodelistBeans.add(bigResBean);
            nodelistBeanDataList.add(new NodelistBeanData(landNodelistBeans));
          }else if(i % 3 == 1){
            NodelistBean smallResBean = nodeList.get(i);
            smallResBean.itemUIType = 514;
            landNodelistBeans.add(smallResBean);
          }else{
            NodelistBean smallResBean1 = nodeList.get(i);
            smallResBean1.itemUIType = 515;
            landNodelistBeans.add(smallResBean1);
          }
      }
        //整个列表第一个UI
        NodelistBean nodelistBean = new NodelistBean();
        // Type 512 marks the header. It is prepended to the first group, so in the 5-node example
        // the first group holds four items.
        nodelistBean.itemUIType = 512;
      if (nodelistBeanDataList.size() > 0) {
        nodelistBeanDataList.get(0).nodelistBeanList.add(0, nodelistBean);
      } else {
        // With no nodes, the header alone forms the single group.
        List<NodelistBean> nodelistBeanList = new ArrayList<>();
        nodelistBeanList.add(0,  nodelistBean);
        nodelistBeanDataList.add(new NodelistBeanData(nodelistBeanList));
      }
    getView().getLessonLandList(nodelistBeanDataList);
  }

  /**
   * get2 builds new placeholder beans, so only the count of nodes matters here. Index 0 is
   * skipped. For size 8, i runs from 1 to 7: i=1 opens a group with type 1, i=2 adds type 2, i=3
   * to 6 add nothing, and i=7 opens a second group. The result is [1,2] and [1].
   */
  public void get2(MapLessonDetail info){
      List<NodelistBeanData> nodelistBeanDataList = new ArrayList<>();
      List<NodelistBean> nodeList = info.nodelist;
      // A null or empty list, or a list of one node, delivers an empty list.
      if (!AppUtil.isEmptyColls(nodeList)) {
          int size = nodeList.size();
          List<NodelistBean> landNodelistBeans = null;
          for (int i = 1; i < size; i++) {
            if ((i-1) % 6 == 0) {
              landNodelistBeans = new ArrayList<>();
              NodelistBean bigResBean = new NodelistBean();
              bigResBean.itemType = 1;
              landNodelistBeans.add(bigResBean);
              nodelistBeanDataList.add(new NodelistBeanData(landNodelistBeans));
            } else {
              // The size check caps each group at one type-1 and one type-2 bean, however many
              // nodes fall into its block of six.
              if (landNodelistBeans.size() == 1) {
                NodelistBean smallResBean = new NodelistBean();
                smallResBean.itemType = 2;
                landNodelistBeans.add(smallResBean);
              }
            }
          }
      }
    getView().hideLoadingDialog();
    getView().getLessonLandBigResList(nodelistBeanDataList);
  }

}
