/*
 * Shows the replies of a thread in a RecyclerView, with an optional header view at adapter
 * position 0 that shifts every reply down by one. Each reply row shows the author's photo, grade
 * badge, name, group and counts. When the reply's approval status is 1, the row also shows the
 * content, a three-column image grid, an attachment link and the quote and tie actions; otherwise
 * it shows only a placeholder layout. Thread-level values passed to setDatas (the thread author's
 * usn, the end flag and the thread id) decide which actions appear and go into the quote request.
 * Taps go back to AnswerActivity for the popup and file downloads, or open the reply, image, or
 * audio and video screens, chosen by the attachment's suffix.
 */
package com.fenlemex.agenttraining.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.bean.KnowDetailData;
import com.fenlemex.agenttraining.mvp.view.activity.AnswerActivity;
import com.fenlemex.agenttraining.mvp.view.activity.EnclosureVideoActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ImageBrowseActivity;
import com.fenlemex.agenttraining.mvp.view.activity.SubmitAnswerActivity;
import com.fenlemex.agenttraining.utils.SPUtil;
import com.fenlemex.agenttraining.utils.ToastAlone;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.MyHolder> {


    /**
     * Cache path built for the last document attachment tapped, just before it is handed to the
     * activity for download.
     */
    private String absolutePath;
    /**
     * Shared by all rows: it is written during binding and again on each attachment tap, so it
     * holds whichever row touched it last. The click handler re-reads its own row before using it.
     */
    private String fReplyFile;

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    /**
     * Null means no header: getItemCount and getItemViewType then treat every position as a reply.
     */
    private View mHeaderView;
    private Context context;
    /**
     * Replaced with a fresh list on each bind of an approved reply; rowImages below keeps the
     * reference for that row's click handler.
     */
    private ArrayList<String> mStringList;
    List<KnowDetailData.MessagemodelBean.ReplytableBean> replytable;
    private AnswerActivity activity;
    /**
     * Thread author's usn, compared with the signed-in user's stored "usn" to decide whether the
     * tie action may show.
     */
    private String usn;
    /**
     * Nonzero hides the tie and quote actions on every row.
     */
    private int FEnd;
    /**
     * Thread id as text, possibly with a fractional part such as "45.0"; only the quote action
     * reads it.
     */
    private String FId;

    /**
     * usn, FEnd and FId stay unset until setDatas runs. Binding an approved reply while FEnd is
     * still its default 0 calls usn.equals, and a quote tap reads FId, so setDatas must come
     * before those rows are shown.
     */
    public AnswerAdapter(Context context, List<KnowDetailData.MessagemodelBean.ReplytableBean> replytable, AnswerActivity activity) {
        this.context = context;
        this.replytable = replytable;
        this.activity = activity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = null;
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new MyHolder(mHeaderView);
        } else {
            View view = View.inflate(context, R.layout.answer_adapter_item_two, null);
            holder = new MyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else {
            if (holder instanceof MyHolder) {
                Glide.with(context).load(replytable.get(position - 1).getUserPhoto())
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(holder.image_head);

                Glide.with(context).load(replytable.get(position - 1).getUserPostGradeImgage())
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(holder.image_forum_star);

                holder.text_name.setText(replytable.get(position - 1).getFAddUserName());
                holder.text_time.setText(replytable.get(position - 1).getFAddTime());
                holder.text_th.setText(replytable.get(position - 1).getUserGroupName());
                holder.text_answer.setText("发帖:" + replytable.get(position - 1).getAnswerCount());
                holder.text_reply.setText("回帖:" + replytable.get(position - 1).getReplyCount());
                holder.text_detail_star.setText(replytable.get(position - 1).getUserStar());

                // Approved reply (status 1): every detail view starts visible, then the branches
                // below hide the ones they rule out.
                if (replytable.get(position - 1).getFApprovalStatus() == 1) {//显示
                    holder.linerLayout_ping.setVisibility(View.GONE);
                    holder.linerLayout_file.setVisibility(View.VISIBLE);

                    holder.text_jie.setVisibility(View.VISIBLE);
                    holder.text_jie_score.setVisibility(View.VISIBLE);
                    holder.text_tie.setVisibility(View.VISIBLE);
                    holder.text_quote.setVisibility(View.VISIBLE);
                    holder.recyclerView_image.setVisibility(View.VISIBLE);
                    holder.text_content.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);

                    // Once the thread-level flag is nonzero, nobody gets tie or quote. Otherwise
                    // only the thread author sees tie, and never on their own replies.
                    if (FEnd != 0) {
                        holder.text_tie.setVisibility(View.GONE);
                        holder.text_quote.setVisibility(View.GONE);
                    } else {
                        if (usn.equals(SPUtil.getInstance().getString("usn", ""))) { //帖子作者看自己
                            // The reply author's usn is turned into text and cut at the first dot,
                            // so a numeric 123.0 prints as "123.0" and is compared as "123"
                            // against the stored usn.
                            String lzusn = "" + replytable.get(position - 1).getFAddUserUsn();
                            int index = lzusn.indexOf(".");
                            if (index == -1) {
                                if (lzusn.equals(SPUtil.getInstance().getString("usn", ""))) { //是自己，则不显示
                                    holder.text_tie.setVisibility(View.GONE);
                                } else {
                                    holder.text_tie.setVisibility(View.VISIBLE);
                                }
                            } else {
                                String lzusns = lzusn.substring(0, index);
                                if (lzusns.equals(SPUtil.getInstance().getString("usn", ""))) {
                                    holder.text_tie.setVisibility(View.GONE);
                                } else {
                                    holder.text_tie.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            holder.text_tie.setVisibility(View.GONE);
                        }
                    }

                    // An empty file URL hides the attachment link; a non-empty one is also kept in
                    // fReplyFile.
                    if (replytable.get(position - 1).getFReplyFile().equals("")) {
                        holder.linerLayout_file.setVisibility(View.GONE);
                    } else {
                        holder.linerLayout_file.setVisibility(View.VISIBLE);
                        fReplyFile = replytable.get(position - 1).getFReplyFile();
                    }

                    // Per-reply flag: 0 hides the end marker and score; any other value shows the
                    // score.
                    if (replytable.get(position - 1).getFEnd() == 0) {
                        holder.text_jie.setVisibility(View.GONE);
                        holder.text_jie_score.setVisibility(View.GONE);
                    } else {
                        holder.text_jie_score.setVisibility(View.VISIBLE);
                        // The score is concatenated to a string so setText gets text; a bare int
                        // would be read as a string resource id.
                        holder.text_jie_score.setText("" + replytable.get(position - 1).getFEndScore());
                        holder.text_jie.setVisibility(View.VISIBLE);
                    }

                    mStringList = new ArrayList<>();
                    holder.text_content.setText(replytable.get(position - 1).getFReplyContent());

                    // Image URLs come in one string separated by ";", e.g. "a.jpg;b.png" gives two
                    // grid cells. An empty string hides the grid, but an empty list is still bound
                    // below.
                    if (replytable.get(position - 1).getReplysrc().equals("")) { // 没有图片url
                        holder.recyclerView_image.setVisibility(View.GONE);
                    } else {
                        holder.recyclerView_image.setVisibility(View.VISIBLE);
                        String[] split = replytable.get(position - 1).getReplysrc().split(";"); //根据;分割
                        for (String url : split) {
                            Log.e("图片Url", url);
                            mStringList.add(url);
                        }
                    }

                    // Three columns with vertical scrolling disabled, so the grid lays out in full
                    // inside the outer list instead of scrolling on its own.
                    GridLayoutManager manager = new GridLayoutManager(context, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    holder.recyclerView_image.setLayoutManager(manager);
                    // Stops the inner grid from taking focus.
                    holder.recyclerView_image.setFocusable(false);

                    // Captures this row's list, since mStringList is replaced on the next bind and
                    // the attachment click handler runs later.
                    final ArrayList<String> rowImages = mStringList;
                    ExampleDetailImageAdapter exampleDetailImageAdapter = new ExampleDetailImageAdapter(context, mStringList, activity);
                    holder.recyclerView_image.setAdapter(exampleDetailImageAdapter);

                    // Quoting uses the thread-level FId, not the reply id, cut at the first dot:
                    // "45.0" becomes "45". The quoted text is built from the reply's author name
                    // and content.
                    holder.text_quote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, SubmitAnswerActivity.class);

                            int index = FId.indexOf(".");
                            if (index == -1) {
                                intent.putExtra("fid", FId);
                            } else {
                                String s = FId.substring(0, index);
                                intent.putExtra("fid", "" + s);
                            }

                            intent.putExtra("yin_content", "引用" + replytable.get(position - 1).getFAddUserName() + "的回复:" + replytable.get(position - 1).getFReplyContent());
                            activity.startActivity(intent);
                        }
                    });

                /*
                 * 权限问题，如果登录人是跟帖人，不显示弹框 若登录人不是发帖人，不显示弹框
                 * */
                    holder.text_tie.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reply's FID is made text and cut at the first dot, e.g. 12.0
                            // becomes "12", before the activity shows its popup for that reply.
                            String s = "" + replytable.get(position - 1).getFID();
                            int index = s.indexOf(".");
                            if (index == -1) {
                                activity.showPopupWindow(s);
                            } else {
                                String audio = s.substring(0, index);
                                activity.showPopupWindow(audio);
                            }
                        }
                    });

                    holder.text_enclosure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Suffix tests run on the lowercased URL, so "A.JPG" counts as an
                            // image; extensionName is whatever follows the last dot.
                            fReplyFile = replytable.get(position - 1).getFReplyFile();
                            String toLowerCase = fReplyFile.toLowerCase();
                            String extensionName = getExtensionName(toLowerCase);
                            Log.e("文件urll", toLowerCase);
                            if (toLowerCase.endsWith("jpg") || toLowerCase.endsWith("png")
                                    || toLowerCase.endsWith("jpeg")) {

                                // The attachment URL is appended to a copy of this row's image
                                // list, and the browser opens at the attachment's index, passed as
                                // a string.
                                ArrayList<String> imageList = new ArrayList<>(rowImages);
                                imageList.add(fReplyFile);

                                Intent intent = new Intent(context, ImageBrowseActivity.class);
                                intent.putExtra("imageList", imageList);
                                intent.putExtra("type", "公告附件-图片");
                                intent.putExtra("index", "" + (imageList.size() - 1));
                                context.startActivity(intent);

                            } else {

                                // mp3 and mp4 both open the same player screen; only the type
                                // extra tells audio from video.
                                if (toLowerCase.endsWith("mp3") || toLowerCase.endsWith("mp4")) { //视频和音频

                                    Intent intent2 = new Intent(context, EnclosureVideoActivity.class);
                                    if (toLowerCase.endsWith("mp3")) {
                                        intent2.putExtra("type", "公告附件-音频");
                                    } else if (toLowerCase.endsWith("mp4")) {
                                        intent2.putExtra("type", "公告附件-视频");
                                    }
                                    intent2.putExtra("content_url", fReplyFile);
                                    context.startActivity(intent2);

                                } else {
                                    // Office documents, text, pdf and epub are saved under the
                                    // external cache dir as the reply author's group name plus the
                                    // extension, e.g. group "Sales" and "pdf" give
                                    // ".../Sales.pdf". The activity then downloads the URL to that
                                    // file. Any other extension only shows a toast.
                                    if (extensionName.equals("doc") || extensionName.equals("docx") ||
                                            extensionName.equals("ppt") || extensionName.equals("pptx") ||
                                            extensionName.equals("xls") || extensionName.equals("xlsx") ||
                                            extensionName.equals("txt") || extensionName.equals("pdf") ||
                                            extensionName.equals("epub")) {
                                        absolutePath = context.getExternalCacheDir().getAbsolutePath() + "/"
                                                + replytable.get(position - 1).getUserGroupName() + "."
                                                + extensionName;
                                        File file = new File(absolutePath);
                                        Log.e("文件保存地址", file.getPath());
                                        activity.fileDown(file, fReplyFile);
                                    } else {
                                        ToastAlone.show("暂不支持打开" + extensionName + "格式附件, 请在PC端查看");
                                    }
                                }
                            }

                        }
                    });

                } else {
                    // Unapproved reply: show the placeholder layout and hide the content,
                    // attachment, markers and actions, undoing any state left from a recycled
                    // approved row.
                    holder.linerLayout_ping.setVisibility(View.VISIBLE);
                    holder.linerLayout_file.setVisibility(View.GONE);

                    holder.text_jie.setVisibility(View.GONE);
                    holder.text_jie_score.setVisibility(View.GONE);
                    holder.text_tie.setVisibility(View.GONE);
                    holder.text_quote.setVisibility(View.GONE);
                    holder.recyclerView_image.setVisibility(View.GONE);
                    holder.text_content.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * Returns the text after the last dot, e.g. "report.pdf" gives "pdf". With no dot, or a dot as
     * the last character, the whole input comes back ("notes" gives "notes", "file." gives
     * "file."). Null and "" are returned unchanged.
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Inserting at 0 tells the list the header is new; getItemCount then reports one more than the
     * reply count.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);

    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        // E.g. 5 replies give 6 items with a header and 5 without one.
        return mHeaderView == null ? replytable.size() : replytable.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    /**
     * Serves both header and reply rows. For a header view, lookups of ids it lacks yield null;
     * binding returns early for the header, so those fields are not touched.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView text_content, text_name, text_time, text_th, text_answer, text_reply,
                text_tie, text_quote, text_jie,
                text_jie_score, text_detail_star, text_enclosure;
        private ImageView image_head, image_content, image_forum_star;
        private RelativeLayout linearLayout_replay;
        private RecyclerView recyclerView_image;
        private LinearLayout linerLayout_file, linerLayout_ping;
        private View view_line;

        public MyHolder(View itemView) {
            super(itemView);
            text_content = (TextView) itemView.findViewById(R.id.message_name);
            text_name = (TextView) itemView.findViewById(R.id.hd_name);
            text_time = (TextView) itemView.findViewById(R.id.time_tv);
            text_th = (TextView) itemView.findViewById(R.id.th_tv);
            text_answer = (TextView) itemView.findViewById(R.id.text_answer_count);
            text_reply = (TextView) itemView.findViewById(R.id.text_reply_count);
            image_head = (ImageView) itemView.findViewById(R.id.w_head_answer);
            image_content = (ImageView) itemView.findViewById(R.id.img_wenti);
            linearLayout_replay = (RelativeLayout) itemView.findViewById(R.id.rel_bg);
            recyclerView_image = (RecyclerView) itemView.findViewById(R.id.recycler_image_huifu);
            image_forum_star = (ImageView) itemView.findViewById(R.id.image_forum_star);

            text_tie = (TextView) itemView.findViewById(R.id.text_tie);
            text_quote = (TextView) itemView.findViewById(R.id.text_quote);
            linerLayout_file = (LinearLayout) itemView.findViewById(R.id.linerLayout_file);
            text_jie = (TextView) itemView.findViewById(R.id.text_jie);  //结帖标志
            text_jie_score = (TextView) itemView.findViewById(R.id.text_jie_score);
            text_detail_star = (TextView) itemView.findViewById(R.id.text_detail_star);
            text_enclosure = (TextView) itemView.findViewById(R.id.text_huifu_file);

            linerLayout_ping = (LinearLayout) itemView.findViewById(R.id.linerLayout_ping);
            view_line = itemView.findViewById(R.id.view_line);

        }
    }

    /**
     * Replaces the reply list and the thread-level values together, then redraws every row with
     * them.
     */
    public void setDatas(List<KnowDetailData.MessagemodelBean.ReplytableBean> replytable, String usn, int FEnd, String FId) {
        this.replytable = replytable;
        this.usn = usn;
        this.FEnd = FEnd;
        this.FId = FId;
        notifyDataSetChanged();
    }


}
