/*
 * Lets the user write a note about one or more group knowledge points, attach up to six pictures,
 * and post it as a sign record. The caller passes the points, session id, bid and a local flag as
 * Intent extras through start. Pictures come back through onActivityResult from the picker
 * (request 4) and the camera preview (request 6) and are collected in selectedImages;
 * refreshImageGrid copies them into imageEntries, which the grid adapter shows, and adds an "add"
 * tile after them. On submit, each local picture (type 0) is uploaded through the presenter, and
 * onImageUploaded counts the replies; when all are back, submitSign posts the record with the
 * joined server paths. onSignSuccess then builds a NoteAttachment, either posts it on RxBus or
 * sends it as a team message, and finishes with result 40001.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.cyvitec.neteaseim.common.media.picker.PickImageHelper;
import com.cyvitec.neteaseim.common.media.picker.activity.PickImageActivity;
import com.cyvitec.neteaseim.common.media.picker.activity.PreviewImageFromCameraActivity;
import com.cyvitec.neteaseim.common.media.picker.model.PhotoInfo;
import com.cyvitec.neteaseim.common.media.picker.model.PickerContract;
import com.cyvitec.neteaseim.common.util.file.AttachmentStore;
import com.cyvitec.neteaseim.common.util.media.ImageUtil;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;
import com.cyvitec.neteaseim.common.util.string.StringUtil;
import com.cyvitec.neteaseim.session.extension.NoteAttachment;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.FlowLayout;
import com.cyvitec.tiku.core.customview.InnerGridView;
import com.cyvitec.tiku.lib.entity.ComUploadImg;
import com.cyvitec.tiku.lib.entity.ImageEntity;
import com.cyvitec.tiku.lib.entity.team.GroupPoint;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.adapter.team.SignImageAdapter;
import com.cyvitec.tiku.ui.presenter.GroupSignPresenter;
import com.cyvitec.tiku.ui.view.GroupSignView;
import com.cyvitec.tiku.util.ToastUtil;
import com.cyvitec.tiku.util.EventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class GroupSignActivity extends BaseTitleLoadActivity implements GroupSignView {
    /**
     * Upper bound on attached pictures: the add tile is dropped once selectedImages reaches it,
     * and the picker's multi-select limit is derived from it.
     */
    private static int maxImageCount = 6;
    @Inject
    GroupSignPresenter presenter;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.flKnowledge)
    FlowLayout flKnowledge;
    @BindView(R.id.imgCheck)
    ImageView imgCheck;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.innerGrid)
    InnerGridView innerGrid;
    private String sessionId;
    /**
     * Parsed from the "points" extra; the first element supplies grade, cid, eid and the message
     * title, so later code expects the list to be non-empty.
     */
    private List<GroupPoint> points;
    /**
     * The adapter is built over imageEntries itself, so imageEntries is always changed in place
     * and never replaced.
     */
    private SignImageAdapter imageAdapter;
    /**
     * Grid contents: the selected pictures (type 0) followed by at most one add tile (type 1).
     */
    private List<ImageEntity> imageEntries = new ArrayList<>();
    /**
     * Only the pictures the user has picked; this is the list that refreshImageGrid rebuilds
     * imageEntries from.
     */
    private List<ImageEntity> selectedImages = new ArrayList<>();
    /**
     * Sent to the server as "1" or "0" by getRecommendFlag.
     */
    private boolean allowRecommend = true;
    /**
     * True sends the result card over RxBus and false sends it as an NIM team message; it stays
     * true when the "local" extra is absent.
     */
    private boolean localMode = true;
    private String bid;
    /**
     * uploadedCount and localImageCount belong to one submit round: postImages resets both, and
     * onImageUploaded compares them to decide when to post.
     */
    private int uploadedCount = 0;
    private int localImageCount = 0;

    /**
     * The points travel as a JSON string and isChat is stored under "local". The context must be
     * an Activity because of the cast. The caller gets request code 4000 back, with result 40001
     * after a successful post or 40002 after a back press.
     */
    public static void start(Context context, List<GroupPoint> points, String sessionId, String bid, boolean isChat) {
        Intent intent = new Intent(context, GroupSignActivity.class);
        intent.putExtra("points", JsonUtil.toJson(points));
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("bid", bid);
        intent.putExtra("local", isChat);
        ((Activity) context).startActivityForResult(intent, 4000);
    }

    /**
     * Appends each returned absolute path to selectedImages as a local entry (type 0), then
     * rebuilds the grid. A null photo list leaves everything unchanged.
     */
    private void addPickedPhotos(Intent data) {
        List<PhotoInfo> photoInfoList = PickerContract.getPhotos(data);
        if (photoInfoList == null) {
            return;
        }
        for (PhotoInfo photoInfo : photoInfoList) {
            String photoPath = photoInfo.getAbsolutePath();
            LogUtil.log("Selected IMG", photoPath);

            ImageEntity imageEntity = new ImageEntity();
            imageEntity.type = 0;
            imageEntity.local = photoPath;
            selectedImages.add(imageEntity);
        }
        refreshImageGrid();
    }

    /**
     * A missing "local" extra defaults to true. An empty or unparsable points list finishes the
     * activity.
     */
    private void readArguments(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            points = JsonUtil.parseGroupPoints(intent.getStringExtra("points"));
            sessionId = intent.getStringExtra("sessionId");
            bid = intent.getStringExtra("bid");
            localMode = intent.getBooleanExtra("local", true);
        }
        if (points == null || points.isEmpty()) {
            finish();
        }
    }

    /**
     * Fills dst from a camera result: the original path goes under OrigImageFilePath, and the
     * scaled copy under ImageFilePath after a thumbnail is made for it. Returns true only when a
     * scaled copy was produced; when it returns false, the caller starts no preview. If the image
     * did not come from local storage and scaling succeeded, the original file is deleted.
     */
    private boolean fillPreviewIntent(Intent dst, Intent src) {
        boolean batchMode = false;
        String imagePath = src.getStringExtra("file_path");
        if (!TextUtils.isEmpty(imagePath)) {
            File imageFile = new File(imagePath);
            dst.putExtra("OrigImageFilePath", imagePath);
            File thumbImageFile = ImageUtil.getScaledImageFileWithMD5(imageFile, "image/jpeg");
            boolean fromLocal = src.getExtras().getBoolean("from_local", true);
            if (!fromLocal && thumbImageFile != null) {
                AttachmentStore.delete(imagePath);
            }
            if (thumbImageFile != null) {
                ImageUtil.makeThumbnail(GroupSignActivity.this, thumbImageFile);
                dst.putExtra("ImageFilePath", thumbImageFile.getAbsolutePath());
                batchMode = true;
            }

        }
        return batchMode;
    }

    /**
     * Flips the flag, records the matching tracking event and swaps the icon. initUiAndData sets
     * the allow icon to match the default of true.
     */
    private void toggleRecommend() {
        allowRecommend = !allowRecommend;
        if (allowRecommend) {
            EventTracker.trackSignClick(mContext, "允许推荐");
            imgCheck.setBackgroundResource(R.drawable.icon_allow);
        } else {
            EventTracker.trackSignClick(mContext, "不允许推荐");
            imgCheck.setBackgroundResource(R.drawable.icon_un_allow);
        }
    }

    /**
     * Null data is ignored. A "from_local" result holds gallery photos, which are added directly.
     * A camera shot goes first to PreviewImageFromCameraActivity under request code 6, and that
     * result arrives in handleEditorResult.
     */
    private void handleCameraResult(int requestCode, Intent data) {
        if (data != null) {
            if (data.getBooleanExtra("from_local", false)) {
                addPickedPhotos(data);
            } else {
                Intent intent = new Intent();
                boolean batchMode = fillPreviewIntent(intent, data);

                if (batchMode) {
                    intent.setClass(GroupSignActivity.this, PreviewImageFromCameraActivity.class);
                    startActivityForResult(intent, 6);
                }
            }
        }
    }

    /**
     * RESULT_SEND adds the scaled images from the preview. RESULT_RETAKE reopens the picker with a
     * fresh temp path, passing 4, the code that onActivityResult routes to handleCameraResult.
     */
    private void handleEditorResult(int requestCode, Intent data) {
        if (data.getBooleanExtra("RESULT_SEND", false)) {
            addScaledImages(data);
        } else if (data.getBooleanExtra("RESULT_RETAKE", false)) {
            String filepath = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
            if (requestCode == 6) {
                PickImageActivity.start(GroupSignActivity.this, 4, 2, filepath);
            }
        }
    }


    /**
     * Reads the "scaled_image_list" extra. An empty list shows a toast and adds nothing; otherwise
     * each path becomes a local entry and the grid is rebuilt once.
     */
    private void addScaledImages(Intent data) {
        if (data != null) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("scaled_image_list");
            if (imagePaths.isEmpty()) {
                ToastUtil.show("");
                return;
            }
            for (int i = 0; i < imagePaths.size(); i++) {
                LogUtil.log("Selected IMG", "1");
                LogUtil.log("Selected IMG ", imagePaths.get(i));
                ImageEntity imageEntity = new ImageEntity();
                imageEntity.type = 0;
                imageEntity.local = imagePaths.get(i);
                selectedImages.add(imageEntity);

            }
            refreshImageGrid();
        }
    }

    /**
     * Matches local entries by path and stores the upload reply on them. The remote URL later
     * becomes the attachment icon, and the server path is joined into the post. Every entry with
     * the same path gets the same reply.
     */
    private void updateImagePath(String local, ComUploadImg uploadImg) {
        for (int i = 0; i < imageEntries.size(); i++) {
            ImageEntity entity = imageEntries.get(i);
            if (entity.type == 0) {
                if (TextUtils.equals(local, entity.local)) {
                    LogUtil.log("PostImg", "更新路径");
                    entity.remote = uploadImg.url;
                    entity.path = uploadImg.path;
                }
            }
        }
    }

    /**
     * A blank note, after trimming, stops here with a toast, so no upload or post starts.
     */
    private void onSignClick() {
        EventTracker.trackSignClick(mContext, "记录");
        String note = etNote.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            ToastUtil.show("不说点什么～～～");
            return;
        }
        postImages();
    }

    /**
     * Joins the point ids with commas and no trailing separator; for example, ids 12, 15 and 20
     * give "12,15,20", and a single id gives "12".
     */
    private String joinPointIds() {
        StringBuilder strPointIds = new StringBuilder();
        for (int i = 0; i < points.size(); i++) {
            strPointIds.append(points.get(i).id);
            if (i != (points.size()) - 1) {
                strPointIds.append(",");
            }
        }
        return strPointIds.toString();
    }

    /**
     * Only picture entries (type 0) count, so the add tile is skipped. A comma is written only
     * before the second and later paths, and no pictures gives an empty string. It uses the server
     * path, so it must run after the uploads have filled it in.
     */
    private String joinImagePaths() {
        StringBuilder imagePaths = new StringBuilder();
        for (int i = 0; i < imageEntries.size(); i++) {
            ImageEntity entity = imageEntries.get(i);
            if (entity.type == 0) {
                if (imagePaths.length() > 0) {
                    imagePaths.append(",");
                }
                imagePaths.append(entity.path);
            }
        }
        return imagePaths.toString();
    }

    /**
     * Adds to the current value, so the caller has to reset localImageCount first, as postImages
     * does.
     */
    private void countLocalImages() {
        for (int i = 0; i < imageEntries.size(); i++) {
            ImageEntity entity = imageEntries.get(i);
            if (entity.type == 0) {
                localImageCount++;
            }
        }
    }

    /**
     * Both counters are reset, and the total is fixed before any upload starts, so the check in
     * onImageUploaded always compares against the final count. For example, two pictures mean two
     * uploadImage calls, and the post goes out after the second reply. With no pictures, the
     * record is posted at once and no loading view is shown.
     */
    private void postImages() {
        localImageCount = 0;
        uploadedCount = 0;
        countLocalImages();
        if (localImageCount > 0) {
            showLoading();
            for (int i = 0; i < imageEntries.size(); i++) {
                ImageEntity imageEntity = imageEntries.get(i);
                LogUtil.log("PostImg", i + "  " + imageEntity.local);
                if (imageEntity.type == 0) {
                    presenter.uploadImage(imageEntity.local);
                }
            }
        } else {
            submitSign();
        }
    }

    /**
     * getGrade, getCid and getEid all read the first point, so they depend on points being
     * non-empty.
     */
    private String getGrade() {
        return points.get(0).grade;
    }

    private String getCid() {
        return points.get(0).cid;
    }

    private String getEid() {
        return points.get(0).eid;
    }

    private String getRecommendFlag() {
        return allowRecommend ? "1" : "0";
    }

    /**
     * Posts the record: session, the first point's grade/cid/eid, bid, the comma-joined point ids,
     * the recommend flag, the trimmed note and the comma-joined server image paths.
     */
    private void submitSign() {
        String note = etNote.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            ToastUtil.show("不说点什么～～～");
        }
        presenter.postSign(sessionId, getGrade(), getCid(), getEid(), bid, joinPointIds(), getRecommendFlag(), note, joinImagePaths(), "");
    }

    /**
     * Clears the flow layout first, so calling this again does not duplicate tags. It then
     * inflates one tag view per point that shows its name.
     */
    private void showKnowledgePoints() {
        flKnowledge.removeAllViews();
        for (int i = 0; i < points.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_sign_knowledge, null);
            TextView tvKnowledge = (TextView) view.findViewById(R.id.tvKnowledge);
            tvKnowledge.setText(points.get(i).name);
            flKnowledge.addView(view);
        }
    }

    /**
     * The first grid holds only the add tile. This must run before any refreshImageGrid call,
     * because that method uses imageAdapter.
     */
    private void setupImageGrid() {
        if (imageEntries.isEmpty()) {
            ImageEntity addEntity = new ImageEntity();
            addEntity.type = 1;
            imageEntries.add(addEntity);
        }
        imageAdapter = new SignImageAdapter(mContext, imageEntries, this);
        innerGrid.setAdapter(imageAdapter);
        setupGridListener();
    }

    /**
     * Only the add tile reacts to taps here: it opens the multi-select picker with a fresh temp
     * output path under request code 4.
     */
    private void setupGridListener() {
        innerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageEntity imageEntity = imageAdapter.getImage(position);
                if (imageEntity.type == 1) {
                    EventTracker.trackSignClick(mContext, "照片");
                    pickImages(4, true, newImagePath());
                }

            }
        });
    }

    /**
     * The selection limit is the number of slots left; for example, two pictures already attached
     * allow four more. Cropping is turned off.
     */
    private void pickImages(int requestCode, boolean batch, String imgPath) {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.multiSelect = batch;
        option.multiSelectMaxCount = remainingImageSlots();
        option.crop = false;
        option.cropOutputImageWidth = 720;
        option.cropOutputImageHeight = 720;
        option.outputPath = imgPath;
        PickImageHelper.pickImage(GroupSignActivity.this, requestCode, option);
    }

    /**
     * Rebuilds imageEntries in place from selectedImages and adds the add tile only while there
     * are fewer than maxImageCount pictures. For example, five pictures get the tile as the sixth
     * cell, and six pictures get none.
     */
    private void refreshImageGrid() {
        imageEntries.clear();
        imageAdapter.notifyDataSetChanged();
        imageEntries.addAll(selectedImages);
        if (imageEntries.size() < maxImageCount) {
            ImageEntity addEntity = new ImageEntity();
            addEntity.type = 1;
            imageEntries.add(addEntity);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * A temp-storage .jpg named from a random 32-character UUID string, so each capture gets a
     * distinct file.
     */
    private String newImagePath() {
        return StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
    }

    /**
     * Counts only pictures (type 0), so the add tile never uses up a slot.
     */
    private int remainingImageSlots() {
        int imageCount = 0;
        for (int i = 0; i < imageEntries.size(); i++) {
            ImageEntity imageEntity = imageEntries.get(i);
            if (imageEntity.type == 0) {
                imageCount++;
            }
        }
        return maxImageCount - imageCount;
    }


    rx.Subscription subscription;

    /**
     * Unsubscribes only when a subscription exists and is still active.
     */
    public void cancelSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Hides the loading view and shows a toast. Tapping sign again restarts postImages, which
     * uploads every picture again.
     */
    @Override
    public void onSignFailed(String error) {
        hideLoading();
        ToastUtil.show("记录失败，请稍后重试");
        LogUtil.log("PostImg", "Failed " + error);
    }

    /**
     * Called once for each uploaded picture. Replies are matched by local path, so their order
     * does not matter. For example, with three pictures the post goes out on the third reply.
     */
    @Override
    public void onImageUploaded(String local, ComUploadImg uploadImg) {
        LogUtil.log("PostImg", local);
        LogUtil.log("PostImg", uploadImg.path + " == " + uploadImg.url);
        LogUtil.log("PostImg", "");
        updateImagePath(local, uploadImg);
        uploadedCount++;
        if (localImageCount == uploadedCount) {
            submitSign();
        }
    }

    /**
     * Builds a card that links to the new record's id. Its title is the first point's name, its
     * message is the trimmed note, and its icon is the remote URL of the first grid entry. Both
     * buttons use the same link.
     */
    @Override
    public void onSignSuccess(String id) {
        NoteAttachment attachment = new NoteAttachment();
        attachment.url = "cyvitec://?act=grp_notetopic&id=" + id;

        if (points != null && points.size() > 0) {
            attachment.title = points.get(0).name;
        } else {
            attachment.title = "";
        }

        attachment.msg = etNote.getText().toString().trim();

        if (imageEntries !=null&&imageEntries.size()>0){
            attachment.icon = imageEntries.get(0).remote;
        }else {
            attachment.icon = "";
        }

        attachment.btn1txt = "赞";
        attachment.btn2txt = "回复";
        attachment.btn1 = attachment.url;
        attachment.btn2 = attachment.url;
        if (localMode) {
            RxBus.getDefault().post(attachment);
        } else {
            // Sent as a custom message into the team session named by sessionId.
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, attachment), true);
        }
        setResult(40001);
        finish();
    }

    /**
     * Removes every selected picture with this local path, then rebuilds the grid from what is
     * left.
     */
    @Override
    public void onImageRemoved(String local) {
        Iterator<ImageEntity> iterator = selectedImages.iterator();
        while (iterator.hasNext()) {
            ImageEntity entity = iterator.next();
            if (TextUtils.equals(entity.local, local)) {
                iterator.remove();
            }
        }
        refreshImageGrid();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_group_sign;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * The order matters: the presenter is attached before any call to it, and readArguments fills
     * points before the knowledge tags and tracking read it. setupImageGrid creates the adapter
     * that the later picker results need.
     */
    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        readArguments(savedInstanceState);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("记录");
        imgCheck.setBackgroundResource(R.drawable.icon_allow);
        showKnowledgePoints();
        setupImageGrid();
        EventTracker.trackSignOpen(mContext, String.valueOf(points.size()));
    }

    /**
     * Routes by request code only and does not check resultCode, so cancelled returns also reach
     * the handlers; handleCameraResult tolerates null data. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4:
                handleCameraResult(requestCode, data);
                break;
            case 6:
                handleEditorResult(requestCode, data);
                break;
        }
    }


    /**
     * The result is set before super.onBackPressed, so the caller receives 40002.
     */
    @Override
    public void onBackPressed() {
        setResult(40002);
        super.onBackPressed();
        EventTracker.trackSignClick(mContext, "返回");
        finish();
    }

    /**
     * The title back button finishes without setting a result here, unlike the system back press.
     */
    @OnClick({R.id.tvSign, R.id.tvTitleBack,R.id.imgCheck})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSign:
                onSignClick();
                break;
            case R.id.imgCheck:
                toggleRecommend();
                break;
            case R.id.tvTitleBack:
                EventTracker.trackSignClick(mContext, "返回");
                finish();
                break;
        }
    }



    /**
     * Cancels the subscription and detaches the presenter before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        cancelSubscription();
        presenter.detachView();
        super.onDestroy();
    }
}
