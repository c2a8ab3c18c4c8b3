/*
 * Runs the dress-up screen. It fetches the user's decoration catalogue and current setup from
 * GameServiceApi, splits the catalogue into house, courtyard and landscape rows of three, and
 * records what is applied in a shared DressUpConfig. A tap goes through dressUpHome, which works
 * out the target and previous ids and calls loadOrUnload. On success, the rows' sort flags and the
 * config are changed locally before the view is notified, so nothing is fetched again.
 * coloringHouse separately requests a new building image and stores it in the same config. The
 * lists and config are filled only by getDressUpData, so item taps depend on it having run first.
 */
package com.cyvitec.tiku.game.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.ui.contract.GameDressUpContract;
import com.cyvitec.tiku.game.util.DressUpConfig;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.game.ColoringHouseRes;
import com.cyvitec.tiku.lib.entity.game.DressUpHome;
import com.cyvitec.tiku.lib.entity.game.DressUpItemEntity;
import com.cyvitec.tiku.lib.entity.game.DressUpRes;
import com.cyvitec.tiku.lib.entity.game.DressUpThreeItemEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GameDressUpPresenter extends BaseQkPresenter<GameDressUpContract.View, Activity>
        implements GameDressUpContract.Presenter {
    /**
     * House rows, type 1. Each row holds up to three items, and the row set is padded with
     * placeholder items whose id is -1.
     */
    public List<DressUpThreeItemEntity> house;
    /**
     * Courtyard rows, type 2. They use the same row layout as house.
     */
    public List<DressUpThreeItemEntity> countyard;
    /**
     * Landscape rows, type 3. Items are told apart by subtype 1, 2 or 3, and each subtype has its
     * own slot in the config.
     */
    public List<DressUpThreeItemEntity> landscape;
    /**
     * Holds the id and image source applied in each slot, plus the building image. It is rewritten
     * after every successful load or unload, and an unloaded slot holds id 0 and a null image.
     */
    public final DressUpConfig dressUpConfig = new DressUpConfig();
    /**
     * Replaced only when a getDressUpData response carries a home object.
     */
    public DressUpHome home;
    /**
     * Set by the members injector after construction, so it is still null inside the constructor.
     */
    @Inject
    GameServiceApi gameServiceApi;

    /**
     * Has no body because all dependencies arrive later by field injection.
     */
    @Inject
    public GameDressUpPresenter() {

    }

    @Override
    public void attachView(GameDressUpContract.View view, Activity mContext) {
        // The view must be attached before any request method runs, since each one calls getView()
        // at once.
        super.attachView(view, mContext);
    }

    /**
     * 涂色房子
     */
    public void coloringHouse() {
        // Both callbacks hide this dialog again.
        getView().showLoadingDialog();
        gameServiceApi.coloringHouse()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ColoringHouseRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<ColoringHouseRes> result) {
                        getView().hideLoadingDialog();
                        // A null body only closes the dialog and gives the user no feedback.
                        if (result == null || result.res == null) {
                            return;
                        }
                        // An empty home image counts as a failure: the toast is shown and neither
                        // credits nor config change.
                        if (TextUtils.isEmpty(result.res.home)) {
                            MessageToast.showToast("涂色失败!");
                            return;
                        }
                        // A credit of 0 is still passed on, but a negative value is skipped. For
                        // example, 120 is passed as the string "120".
                        if (result.res.credit >= 0) {
                            PowerUtil.updateCredits(String.valueOf(result.res.credit), false);
                        }
                        // The config is stored before the view callback, so a view that reads
                        // dressUpConfig already sees the new image.
                        dressUpConfig.buildingUrl = result.res.home;
                        getView().onColoringHouse(result.res.home);
                    }
                });
    }

    /**
     * 获取装扮的
     */
    public void getDressUpData() {
        getView().showLoadingDialog();
        gameServiceApi.getDressUpInfo()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<DressUpRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<DressUpRes> result) {
                        getView().hideLoadingDialog();
                        // A null body ends here without notifying the view, which keeps whatever
                        // data it showed before.
                        if (result == null || result.res == null) {
                            return;
                        }
                        // Parsing runs before onGetDressUpData, so the view finds the lists and
                        // config already filled.
                        analysisNetData(result.res);
                        getView().onGetDressUpData();
                    }
                });
    }

    /**
     * 装扮或卸下
     *
     * @param type 分类type 1房子，2庭院，3景观
     * @param id
     * @param sort
     */
    public void loadOrUnload(final int type, final int id, final int sort, final int oldId) {
        // The server receives only id, sort and oldId, where id 0 means unload. type is used only
        // locally to choose which list to update.
        getView().showLoadingDialog();
        gameServiceApi.loadUnLoad(id, sort, oldId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // These callbacks return early when the view has been detached.
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        // Local data is updated before the view callback, so onLoadOrUnLoadHouse
                        // sees the new sort flags and config.
                        updateDressUpListData(type, id, oldId);
                        getView().onLoadOrUnLoadHouse(type, id,oldId);
                    }
                });
    }

    /**
     * 解析网络数据
     *
     * @param result
     */
    private void analysisNetData(DressUpRes result) {
        // A null response leaves the earlier lists and config untouched.
        if (result == null) {
            return;
        }
        // Each list is rebuilt from scratch, replacing earlier rows, and then the user's own setup
        // is applied to the config.
        house = formatDressUpData(result.house);
        countyard = formatDressUpData(result.countyard);
        landscape = formatDressUpData(result.landscape);
        // Only slots that appear in userd are written, so config values from earlier calls remain
        // for slots the response leaves out.
        formatMyHomeData(result.userd, result.home);
    }

    /**
     * 将自己的装扮提取
     *
     * @param userd
     * @param home
     */
    private void formatMyHomeData(List<DressUpItemEntity> userd, DressUpHome home) {
        // When home is null, the earlier building image and home object are kept.
        if (home != null) {
            dressUpConfig.buildingUrl = home.graph;
            this.home=home;
        }

        // An empty applied list leaves every slot as it was.
        if (AppUtil.isEmptyColls(userd)) {
            return;
        }
        // If two entries map to the same slot, the later entry overwrites the earlier one.
        for (int i = 0; i < userd.size(); i++) {
            DressUpItemEntity entity = userd.get(i);
            int type = entity.type;
            // A house entry is taken whatever its onpic holds.
            if (1 == type) {
                dressUpConfig.houseId = (entity.id);
                dressUpConfig.houseUrl = (entity.onpic);
            } else if (2 == type) {
                // A courtyard entry is taken only when onpic has at least two elements, so an
                // entry with one image is ignored.
                if (entity.onpic != null && entity.onpic.length > 1) {
                    dressUpConfig.yardUrl = (entity.onpic);
                    dressUpConfig.yardId = (entity.id);
                }
            } else if (3 == type) {
                // A landscape entry needs at least one image. Its subtype picks the left, right or
                // top slot, and any other subtype is ignored.
                if (entity.onpic == null || entity.onpic.length <= 0) {
                    continue;
                }
                int subtype = entity.subtype;
                if (1 == subtype) {
                    dressUpConfig.sceneryLeftId=(entity.id);
                    dressUpConfig.sceneryLeftUrl=(entity.onpic);
                } else if (2 == subtype) {
                    dressUpConfig.sceneryRightId=(entity.id);
                    dressUpConfig.sceneryRightUrl=(entity.onpic);
                } else if (3 == subtype) {
                    dressUpConfig.sceneryTopId = (entity.id);
                    dressUpConfig.sceneryTopUrl =(entity.onpic);
                }
            }
        }
    }

    /**
     * 点击装扮按钮 装扮或卸下
     *
     * @param item
     */
    public void dressUpHome(DressUpItemEntity item) {
        // A null tap does nothing.
        if (item == null) {
            return;
        }
        int type = item.type;
        int subtype = item.subtype;
        int sort = 1;

        int oid = item.id;//要装扮的id
        int status = 0;//原先装扮的id
        // A positive sort marks the item as currently applied, so the tap unloads it: its id
        // becomes the old id and the target becomes 0. For example, item id 42 with sort 1 gives
        // loadOrUnload(type, 0, 1, 42).
        if (item.sort > 0) {
            sort = item.sort;      //卸下
            status = oid;
            oid = 0;          //要装饰的
        } else if (type == 1) {
            sort = 1;
            status = dressUpConfig.houseId;
        } else if (type == 2) {
            sort = 1;
            status = dressUpConfig.yardId;
        } else if (type == 3) {
            sort = 1;
            if (subtype == 1) {
                status = dressUpConfig.sceneryLeftId;
            } else if (subtype == 2) {
                status = dressUpConfig.sceneryRightId;
            } else if (subtype == 3) {
                status = dressUpConfig.sceneryTopId;
            }
        }
        loadOrUnload(type, oid, sort, status);
    }

    /**
     * 装扮或卸下后，通过通知更新源数据
     *
     * @param type type
     * @param id   id=0表示卸下
     */
    public void updateDressUpListData(int type, int id, int oldId) {
        // Any other type changes nothing.
        if (type == 1) {
            updateDressUpdateThreeItem(type, house, id, oldId);
        } else if (type == 2) {
            updateDressUpdateThreeItem(type, countyard, id, oldId);
        } else if (type == 3) {
            updateDressUpdateThreeItem(type, landscape, id, oldId);
        }
    }


    /**
     * @param datas
     * @param id    0卸下，>0装扮
     * @param oldId 原先装扮的资源id
     */
    private void updateDressUpdateThreeItem(int type, List<DressUpThreeItemEntity> datas, int id, int oldId) {
        // An empty list makes no change, and the config is not touched either.
        if (AppUtil.isEmptyColls(datas)) {
            return;
        }
        // Every row is scanned. Placeholders carry id -1 and a missing obj2 or obj3 reads as -1,
        // so they never match a positive id and are never dereferenced.
        for (int i = 0; i < datas.size(); i++) {
            DressUpItemEntity item1 = datas.get(i).obj1;
            int obj1Id = (item1 == null) ? -1 : datas.get(i).obj1.id;
            int obj2Id = (datas.get(i).obj2 == null) ? -1 : datas.get(i).obj2.id;
            int obj3Id = (datas.get(i).obj3 == null) ? -1 : datas.get(i).obj3.id;

            // The newly applied item gets sort 1, and its data fills the config slot of its type.
            if (id > 0) {
                if (id == obj1Id) {
                    datas.get(i).obj1.sort = 1;
                    restructureDressUpConfig(type, datas.get(i).obj1, false);
                }
                if (id == obj2Id) {
                    datas.get(i).obj2.sort = 1;
                    restructureDressUpConfig(type, datas.get(i).obj2, false);
                }
                if (id == obj3Id) {
                    datas.get(i).obj3.sort = 1;
                    restructureDressUpConfig(type, datas.get(i).obj3, false);
                }
            }
            // The previous item gets sort 0. The config is cleared only on a pure unload (id 0),
            // because on a swap the new item has already filled that slot.
            if (oldId > 0) {
                if (oldId == obj1Id) {
                    datas.get(i).obj1.sort = 0;
                    if (id == 0){  //卸载单击事件
                        restructureDressUpConfig(type, datas.get(i).obj1, true);
                    }
                }
                if (oldId == obj2Id) {
                    datas.get(i).obj2.sort = 0;
                    if (id == 0){  //卸载
                        restructureDressUpConfig(type, datas.get(i).obj2, true);
                    }
                }
                if (oldId == obj3Id) {
                    datas.get(i).obj3.sort = 0;
                    if (id == 0){  //卸载
                        restructureDressUpConfig(type, datas.get(i).obj3, true);
                    }
                }
            }
        }
    }

    /**
     * 通知更改
     *
     * @param entity
     * @param isRemove
     */
    private void restructureDressUpConfig(int type, DressUpItemEntity entity, boolean isRemove) {
        // A removal stores a null image and id 0, the same empty value that dressUpHome reads as
        // "no old item".
        if (type == 1) {
            dressUpConfig.houseUrl = (isRemove ? null : entity.onpic);
            dressUpConfig.houseId = (isRemove ? 0 : entity.id);
        } else if (type == 2) {
            dressUpConfig.yardUrl = (isRemove ? null : entity.onpic);
            dressUpConfig.yardId = (isRemove ? 0 : entity.id);
        } else if (type == 3) {
            // For landscape, the subtype picks the slot, and any other subtype leaves the config
            // unchanged.
            int subtype = entity.subtype;
            if (1 == subtype) {
                dressUpConfig.sceneryLeftUrl = (isRemove ? null : entity.onpic);
                dressUpConfig.sceneryLeftId = (isRemove ? 0 : entity.id);
            } else if (2 == subtype) {
                dressUpConfig.sceneryRightUrl = (isRemove ? null : entity.onpic);
                dressUpConfig.sceneryRightId = (isRemove ? 0 : entity.id);
            } else if (3 == subtype) {
                dressUpConfig.sceneryTopUrl = (isRemove ? null : entity.onpic);
                dressUpConfig.sceneryTopId = (isRemove ? 0 : entity.id);
            }
        }
    }

    /**
     * 装扮数据格式化
     *
     * @param list
     * @return
     */
    private List<DressUpThreeItemEntity> formatDressUpData(List<DressUpItemEntity> list) {
        List<DressUpThreeItemEntity> result = new ArrayList<>();
        // Padding goes into this new list, so the response list passed in is never modified.
        List<DressUpItemEntity> entities = new ArrayList<>();
        if (!AppUtil.isEmptyColls(list)) {
            entities.addAll(list);
        }
        // The list is padded to at least nine entries with id -1 placeholders, so each category
        // yields at least three full rows.
        while (entities.size() < 9) {
            DressUpItemEntity entity = new DressUpItemEntity();
            entity.id = (-1);
            entities.add(entity);
        }
        // For example, 11 entries give part 3 and i 2: three full rows, then a fourth row with
        // obj1 and obj2 and a null obj3. With 10 entries, the last row holds only obj1.
        int i = entities.size() % 3;
        int part = entities.size() / 3;
        for (int j = 0; j < part; j++) {
            DressUpThreeItemEntity threeItemEntity = new DressUpThreeItemEntity();
            threeItemEntity.obj1 = (entities.get(j * 3));
            threeItemEntity.obj2 = (entities.get(j * 3 + 1));
            threeItemEntity.obj3 = (entities.get(j * 3 + 2));
            result.add(threeItemEntity);
        }
        if (i > 0) {
            DressUpThreeItemEntity threeItemEntity = new DressUpThreeItemEntity();
            threeItemEntity.obj1 = (entities.get(part * 3));
            if (i > 1) {
                threeItemEntity.obj2 = (entities.get(part * 3 + 1));
            }
            result.add(threeItemEntity);
        }
        return result;
    }
}
