/*
 * Shows one answer with all the replies under it, and lets the user reply either to the answer or
 * to a single reply. initView reads the answer list, the selected index and ids from the launching
 * Intent and builds a header view. initData binds that answer's reply list to the adapter with the
 * header, then setData fills the header. The reply-target handlers set pan, replyId and answerId,
 * and sendHuiFu reads them, so a target must be picked before sending. After a reply or a delete,
 * whatever the server returns, getData fetches the detail again and rebinds the adapter to the
 * same index.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.adapter.WholeReplyAdapter;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.fenlemex.agenttraining.bean.AnswerBean;
import com.fenlemex.agenttraining.bean.BaseListBean;
import com.fenlemex.agenttraining.bean.ReplyList;
import com.fenlemex.agenttraining.utils.NI;
import com.fenlemex.agenttraining.utils.SoftKeyBoardListener;
import com.fenlemex.agenttraining.utils.ToastAlone;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.fenlemex.agenttraining.utils.service.UserJsonService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class WholeReplyActivity extends YxfzBaseActivity implements View.OnClickListener{

    private View view_back;
    private RecyclerView recyclerView;
    /**
     * Reply-mode flag sent with each reply. It is "0" when replying to the answer and "1" when
     * replying to a reply under it; onClick and setItemHF set it.
     */
    private String pan = "0";
    private WholeReplyAdapter mAdapter;
    //replyList是每个回复的 List<ReplyList>，mData是整个回复的 AnswerBean
    private ArrayList<ReplyList> replyList;
    /**
     * Every answer passed in by the launching screen, replaced wholesale by getData; only the
     * element at posit is ever displayed.
     */
    private ArrayList<AnswerBean<ReplyList>> mData;
    //点位
    private int posit;
    //查询ID
    private String Id;
    //发送消息的布局
    private RelativeLayout relativeLayout_show;
    //回复控件的布局
    private LinearLayout linearLayout_huifu;
    //回复的编辑控件
    private EditText edit_message;
    //发送的控件
    private TextView text_send;
    //回复的ID
    private String replyId;
    //回答的ID
    private String answerId;
    //加载头布局控件的id
    private TextView text_content,text_name,text_time;
    private ImageView image_head,image_content;
    private View view_head;
    //看一看知识库的Id
    private String knowId;
    /**
     * Single-image list handed to ImageBrowseActivity when the header picture is tapped; it is
     * built only when the answer has a picture.
     */
    private ArrayList<String> mStringList;

    @Override
    protected int getContentViewResId() {
        return R.layout.whole_reply_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The caller must store the list under this exact key spelling, "replayList".
        mData = (ArrayList<AnswerBean<ReplyList>>) intent.getSerializableExtra("replayList");
        String position = intent.getStringExtra("position");
        // The position arrives as a String, so it must be numeric: "2" selects mData.get(2). A
        // missing extra gives null, and Integer.valueOf then throws NumberFormatException.
        posit = Integer.valueOf(position);
        Id = getIntent().getStringExtra("Id");
        knowId = getIntent().getStringExtra("knowId");
        // Inflated with no parent so it can be handed to the adapter as a header row; its child
        // views are looked up here and filled later in setData.
        view_head = LayoutInflater.from(this).inflate(R.layout.reply_adapter_item_one,null);
        text_content = (TextView) view_head.findViewById(R.id.detail_tv);
        text_name = (TextView) view_head.findViewById(R.id.person);
        text_time = (TextView) view_head.findViewById(R.id.time_tv);
        image_head = (ImageView) view_head.findViewById(R.id.w_head_know_details);
        linearLayout_huifu = (LinearLayout) view_head.findViewById(R.id.linerLayout_huifu);
        image_content = (ImageView) view_head.findViewById(R.id.img_wenti);
        view_back = findViewById(R.id.back_img);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_whole_reply_activity);
        relativeLayout_show = (RelativeLayout) findViewById(R.id.relative_send_message);
        edit_message = (EditText) findViewById(R.id.edit_while_reply);
        text_send = (TextView) findViewById(R.id.send_message);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
    }
    /**
     * Fills the header from the answer at posit. The avatar path is prefixed with
     * NI.getSERVER_IP() and shown through a circular crop, while the answer picture URL from
     * getKnowYuanImg is loaded as given.
     */
    private void setData(){
        String server_ip = NI.getSERVER_IP();
        text_content.setText(mData.get(posit).getAnswerDetailed());
        text_name.setText(mData.get(posit).getAnswerName());
        text_time.setText(mData.get(posit).getAnswerDate());
        Glide.with(this).load(server_ip+mData.get(posit).getAnswerUserImg())
                .placeholder(R.drawable.moren_head)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(image_head);
        //设置自己是否可以回复 如果是0可以回复，如果是1不可以回复
        String isDelAns = mData.get(posit).getIsDelAns();
        // Any value other than "1" or "0" leaves the reply button's visibility unchanged.
        if(isDelAns.equals("1")){
            linearLayout_huifu.setVisibility(View.GONE);
        }else if(isDelAns.equals("0")){
            linearLayout_huifu.setVisibility(View.VISIBLE);
        }
        String knowYuanImg = mData.get(posit).getKnowYuanImg();
        // An empty string means there is no picture: the view is hidden and mStringList stays
        // unbuilt.
        if(knowYuanImg.equals("")){
           image_content.setVisibility(View.GONE);
        }else {
            mStringList = new ArrayList<>();
            image_content.setVisibility(View.VISIBLE);
            Glide.with(this).load(knowYuanImg).into(image_content);
            mStringList.add(knowYuanImg);
        }
        image_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,ImageBrowseActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("imageList",mStringList);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void initData() {
        //replyList是每个回复的 List<ReplyList>，mData是整个回复的 AnswerBean
        replyList = mData.get(posit).getReplyList();
        int size = replyList.size();
        // An empty list only triggers a toast; the header and reply controls are still set up.
        if(size == 0){
            ToastAlone.show("没有回复~");
        }
        mAdapter = new WholeReplyAdapter(this,mContext,replyList);
        recyclerView.setAdapter(mAdapter);
        // The header is attached before setData fills it. These are the same view objects, so the
        // text set afterwards appears in the header row.
        mAdapter.setHeaderView(view_head);
        setData();
        // Keyboard visibility drives the send bar. It appears when the keyboard opens; when the
        // keyboard closes, the draft is cleared and the bar hidden, so unsent text is lost.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                relativeLayout_show.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                edit_message.setText("");
                relativeLayout_show.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(this);
        linearLayout_huifu.setOnClickListener(this);
        text_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            //回复
            case R.id.linerLayout_huifu:
                // Reply to the answer itself: pan "0", an empty replyId, and answerId taken from
                // the displayed answer.
                pan = "0";
                replyId = "";
                //回复的answerId是该回答的Id
                answerId = mData.get(posit).getAnswerId();
                // The bar is shown and focus is forced onto the input before showSoftInput,
                // because the keyboard only opens for a focused view.
                relativeLayout_show.setVisibility(View.VISIBLE);
                edit_message.setFocusable(true);//设置输入框可聚集
                edit_message.setFocusableInTouchMode(true);//设置触摸聚焦
                edit_message.requestFocus();//请求焦点
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_message, 0);
                break;
            //发送
            case R.id.send_message:
                sendHuiFu();
                break;
            default:
                break;
        }

    }
    //回复列表中的某一条回复
    public void setItemHF(int position){
        pan = "1";
        replyId = replyList.get(position).getReplyId();
        answerId = replyList.get(position).getAnswer_Id();
        relativeLayout_show.setVisibility(View.VISIBLE);
        edit_message.setFocusable(true);//设置输入框可聚集
        edit_message.setFocusableInTouchMode(true);//设置触摸聚焦
        edit_message.requestFocus();//请求焦点
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_message, 0);
    }
    /**
     * Posts a delete for the given user, answer and reply ids, showing the loading overlay from
     * onStart to onFinish.
     */
    public void deleteItem(String usn,String answerId,String replyId){
        NetRequest.getInstance().post(mContext, NI.shanchu(usn, answerId, replyId), new RequestHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                // A "message" of 1 marks success, but both branches toast messageDetail and
                // reload, so only the toast text differs.
                if(1 == jsonObject.get("message").getAsInt()){
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                    getData();
                }else {
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                    getData();
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
    /**
     * Sends the input text with the current pan, answerId and replyId, and the user name from
     * spUtil key "usn" (default ""). Only an exactly empty string is rejected, so whitespace-only
     * text is sent.
     */
    private void sendHuiFu(){
        String content = edit_message.getText().toString();
        if(content.equals("")){
            ToastAlone.show("请输入回复的内容");
        }else {
            //pan = 0,表示用户回复的是回答  1：代表用户回复的是回答下的某条回复
            Log.e("回复的ID",""+answerId);
            NetRequest.getInstance().post(mContext,
                    NI.postPubReply(spUtil.getString("usn",""),
                            content, answerId, replyId, pan),
                    new RequestHandler() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            Log.e("回复的数据",response);
                            Gson gson = new Gson();
                            JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                            if(1 == jsonObject.get("message").getAsInt()){
                                ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                                getData();
                            }else {
                                ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                                getData();
                            }
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                        }
                    });
        }
    }
    /**
     * Marks the notice as read on a background thread without waiting for it, then requests
     * NI.knowDetail(knowId, 1) and rebinds the replies.
     */
    private void getData(){
        readNotice();
        NetRequest.getInstance().get(mContext, NI.knowDetail(knowId,1), new RequestHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                // The adapter is emptied before the code is checked, so a failed response leaves
                // the reply list empty while the server detail is toasted.
                mAdapter.cleanDatas();
                if(1 == jsonObject.get("message").getAsInt()){
                    Gson gsons = new Gson();
                    Type type = new TypeToken<BaseListBean<AnswerBean<ReplyList>>>(){}.getType();
                    BaseListBean<AnswerBean<ReplyList>> result = gsons.fromJson(response,type);
                    // mData is replaced by the fresh list, and the replies at the same posit are
                    // rebound. The server's answer order must match the original list for posit to
                    // select the same answer.
                    mData = (ArrayList<AnswerBean<ReplyList>>) result.getMessagemodel();
                    mAdapter.setDatas(mData.get(posit).getReplyList());
                }else {
                    ToastAlone.show(jsonObject.get("messageDetail").getAsString());
                }
            }
            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private UserJsonService userService;

    /**
     * Creates a new UserJsonService on each call and runs the call on a plain thread, off the main
     * thread; its result is neither awaited nor checked.
     */
    private void readNotice(){
        userService = new UserJsonService(mContext);
        new Thread(){
            @Override
            public void run() {
                userService.Know_postHaveRead(Id);
            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Whenever the screen leaves the foreground, the send bar is hidden and the keyboard
        // dismissed; onStop repeats this.
        relativeLayout_show.setVisibility(View.GONE);
        hideKeyboard();
    }

    @Override
    protected void onStop() {
        super.onStop();
        relativeLayout_show.setVisibility(View.GONE);
        hideKeyboard();
    }
    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Hiding needs a window token from the focused view; with nothing focused the keyboard is
        // left as is.
        View focus = getCurrentFocus();
        if (focus == null) {
            return;
        }
        ((InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
