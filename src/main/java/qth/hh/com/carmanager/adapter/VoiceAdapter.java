/*
 * Each RecordBean row shows a speaker name and a horizontal nested list of that speaker's voice
 * clips, driven by a fresh VoiceItemAdapter. Tapping a clip plays it through the application's
 * shared SoundHelp. Its start and complete callbacks update the playing and listened flags and
 * post EventBus events. A long press on the current user's clips (name "我" or empty) asks for
 * confirmation and deletes the clip on the server. On other users' rows of voice type 1, a long
 * press posts a mark or unmark event instead.
 */
package qth.hh.com.carmanager.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.MarkEvent;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.event.RecordEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.SoundHelp;
import qth.hh.com.carmanager.view.EnsureDialog;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;

public class VoiceAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

    /**
     * These fields are reassigned during binding or clicks, so they only describe the row or clip
     * handled last.
     */
    private RecyclerView voices;
    private VoiceItemAdapter voiceItemAdapter;
    /**
     * One RecordEvent instance is reused for every post. Subscribers therefore receive the same
     * object with only its msg and voiceId changed.
     */
    private RecordEvent recordEvent=new RecordEvent();
    private SoundHelp soundHelp;
    private ArrayList<RecordBean.PathListBean> pathListBeans;
    private UsersBean usersBean;
    private WebServer webServer;
    private String getName;


    public VoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecordBean item) {

        voices = helper.getView(R.id.voices);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        helper.setText(R.id.name,item.getName()+" ");
        getName = item.getName();
        voices.setLayoutManager(linearLayoutManager);
        // Recycled rows keep their inner RecyclerView, so a divider is only added when none is
        // present. This stops decorations from stacking up on each bind.
        if (voices.getItemDecorationCount() > 0) {
            if (voices.getItemDecorationAt(0) == null) {
                voices.addItemDecoration(new mDividerItemGridDecoration(mContext, 5, 0));
            }
        } else {
            voices.addItemDecoration(new mDividerItemGridDecoration(mContext, 5, 0));
        }
        // A new inner adapter is created on every bind, so the click listeners below capture this
        // row's item.
        voiceItemAdapter=new VoiceItemAdapter(R.layout.item_record);
        voices.setAdapter(voiceItemAdapter);
        voiceItemAdapter.setNewData(item.getPathList());

        voiceItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // The cast requires the inner adapter's data list to be an ArrayList.
                pathListBeans= (ArrayList<RecordBean.PathListBean>) adapter.getData();
                soundHelp = BaseApplication.getApp().getSoundHelp();
                // The shared SoundHelp keeps only the latest listener, so the callbacks below are
                // tied to the clip tapped most recently.
                soundHelp.setListner(new SoundHelp.PlayListner() {
                    @Override
                    public void start() {
                        // All playing flags are cleared first so that only the tapped clip shows
                        // as playing. It is also marked as listened.
                        for (int i = 0; i < pathListBeans.size(); i++) {
                            pathListBeans.get(i).setPlaying(false);
                        }
                        // The tapped view stays disabled until complete re-enables it, so it
                        // cannot be restarted mid-playback.
                        view.setEnabled(false);
                        // On start the loadRecord message carries the voice type. The message
                        // posted on complete carries no type.
                        EventBus.getDefault().post(new NewMesgEvent("loadRecord", item.getVoiceType()));
                        pathListBeans.get(position).setPlaying(true);
                        pathListBeans.get(position).setIsListen(true);
                        adapter.notifyDataSetChanged();
                        // A "complete" RecordEvent with the clip's voice id is posted when
                        // playback starts, not when it ends.
                        recordEvent.setMsg("complete");
                        recordEvent.setVoiceId(pathListBeans.get(position).getVoiceId() + "");
                        EventBus.getDefault().post(recordEvent);
                    }

                    @Override
                    public void complete() {
                        view.setEnabled(true);
                        pathListBeans.get(position).setPlaying(false);
                        adapter.notifyItemChanged(position);
                        EventBus.getDefault().post(new NewMesgEvent("loadRecord"));
                    }
                });
                soundHelp.play(pathListBeans.get(position));

            }
        });
        voiceItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, int position) {

                // A name of "我" or an empty name marks the clips as the user's own, so the long
                // press offers deletion.
                if (item.getName().equals("我") || item.getName().equals("")) {
                    final EnsureDialog voiceDialog = new EnsureDialog(mContext);
                    voiceDialog.setYesOnclickListener("确定", new EnsureDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            voiceDialog.dismiss();
                            pathListBeans= (ArrayList<RecordBean.PathListBean>) adapter.getData();
                            // The clip is read again when the user confirms, so the position
                            // refers to the inner adapter's data at that moment.
                            int voiceId=pathListBeans.get(position).getVoiceId();
                            DeleteVoice(voiceId);
                        }
                    });
                    voiceDialog.setNoOnclickListener("取消", new EnsureDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            voiceDialog.dismiss();
                        }
                    });
                    voiceDialog.show();
                } else {
                    // Only voice type 1 supports marking. A clip that is already marked posts
                    // "deletemark", and an unmarked clip posts "mark".
                    if (item.getVoiceType() == 1) {
                        RecordBean.PathListBean pathListBean = (RecordBean.PathListBean) adapter.getItem(position);
                        if (pathListBean.isMarker()) {
                            EventBus.getDefault().post(new MarkEvent(1, "deletemark", pathListBean.getVoiceId() + ""));
                        } else {
                            EventBus.getDefault().post(new MarkEvent(1, "mark", pathListBean.getVoiceId() + ""));
                        }
                    }
                }

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }




    /**
     * Marks only index showing1 as playing and resets the adapter with the updated list. For
     * example, showing1 = 2 in a four-clip list leaves only the third clip playing.
     */
    private void resetData(ArrayList<RecordBean.PathListBean> path, int showing1, BaseQuickAdapter baseQuickAdapter) {
        for (int i = 0; i < path.size(); i++) {
            if (i == showing1) {
                path.get(i).setPlaying(true);
            } else {
                path.get(i).setPlaying(false);
            }
        }
        baseQuickAdapter.setNewData(path);
    }


    /**
     * Sends the VoiceId and the user's token to the server. On success an "upload" RecordEvent is
     * posted so listeners can reload. An error posts nothing.
     */
    private void DeleteVoice(int VoiceId) {
        usersBean= (UsersBean) BaseApplication.getApp().getUsersBean();
        webServer=new WebServer(mContext);
        Logger.d("VoiceId:"+VoiceId);
        HashMap<String,Object> map=new HashMap<>();
        map.put("VoiceId",VoiceId);
        map.put("Token",usersBean.getToken());
        webServer.deleteVoice(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.d("删除OK+++");
                recordEvent.setMsg("upload");
                EventBus.getDefault().post(recordEvent);
            }
            @Override
            public void onError(String error) {
            }
        });
    }

}
