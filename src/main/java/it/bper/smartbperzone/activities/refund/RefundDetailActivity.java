/*
 * Shows one refund request, with its products, attachments and reply thread, and lets the user
 * reply. onCreate checks the refund id extra and the login, then fetches the detail through
 * UserApiCall; the shared callback feeds showRefundDetail. The first successful load fills the
 * header, products and attachments and sets isRefundShow. After that, retries and reloads refresh
 * only the replies and the reply button, and progress and errors move from the main overlay (dol)
 * to the replies overlay (dolReplies). Replying goes through RefundReplyActivity for a result, and
 * a session fault is passed back to the caller.
 */
package it.bper.smartbperzone.activities.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.model.server.Refund;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.FullscreenGalleryActivity;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.refund.RefundProductAdapter;
import it.bper.smartbperzone.adapter.refund.ReplyAdapter;
import it.bper.smartbperzone.databinding.ActivityRefundDetailBinding;
import it.bper.smartbperzone.server.UserApiCall;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundDetailActivity extends BaseActivity {

  /**
   * Request code for RefundReplyActivity, matched in onActivityResult.
   */
  private static final int ADD_REPLY_REQUEST_CODE = 22;
  private static final String TAG = RefundDetailActivity.class.getSimpleName();
  private static final String REFUND_ID_EXTRA = "refund_id";

  private ActivityRefundDetailBinding binding;
  private RefundProductAdapter productAdapter;
  private ReplyAdapter replyAdapter;
  private UserKey userKey;
  /**
   * Starts empty and is replaced by the detail's attachment list on the first load, which may be
   * null.
   */
  private List<String> attachments;
  private int refundId;
  /**
   * Taken from the first loaded detail and passed to the reply screen; it stays 0 until then.
   */
  private int orderId;
  /**
   * False until the first detail is shown; after that, loads skip the header and use the replies
   * overlay.
   */
  private boolean isRefundShow;

  public static Intent getIntent(Context context, int refundId) {
    Intent intent = new Intent(context, RefundDetailActivity.class);
    intent.putExtra(REFUND_ID_EXTRA, refundId);

    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityRefundDetailBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    Intent intent = getIntent();
    defineBaseToolbar(binding.toolbar.toolbar, R.string.refund_detail);

    // -1 means the extra is missing; the activity then ends cancelled before any list setup or
    // network call.
    refundId = intent.getIntExtra(REFUND_ID_EXTRA, -1);
    if (refundId == -1) {
      setResult(Activity.RESULT_CANCELED);
      finish();
      return;
    }

    binding.rcvRefundReplies.setLayoutManager(new LinearLayoutManager(this));
    binding.rcvRefundReplies.setNestedScrollingEnabled(false);

    binding.rcvRefundProducts.setLayoutManager(new LinearLayoutManager(this));
    binding.rcvRefundProducts.setNestedScrollingEnabled(false);

    productAdapter = new RefundProductAdapter();
    // The reply adapter reports a reply's attachments, and the first one decides: a path ending in
    // .pdf opens externally via ACTION_VIEW, anything else opens the gallery at index 0. The list
    // must be non-empty.
    replyAdapter = new ReplyAdapter(attachments -> {
      if (attachments.get(0).endsWith(".pdf")) {
        ArrayList<String> attachments1 = new ArrayList<>(attachments);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachments1.get(0))));
      } else {
        startActivity(FullscreenGalleryActivity.getIntent(RefundDetailActivity.this, new ArrayList<>(attachments), 0));
      }
    });

    // Both retry buttons rerun the same call; isRefundShow decides which overlay shows progress.
    binding.dol.setOnRetryClickListener(v -> makeRefundDetailCall());
    binding.dolReplies.setOnRetryClickListener(v -> makeRefundDetailCall());

    // Without a logged-in user the caller gets RESULT_SESSION_FAULT; otherwise the stored user
    // data supplies the session id and token.
    if (Shared.isUserLogged(this)) {
      userKey = Shared.getUserData(this);
    } else {
      setResult(RESULT_SESSION_FAULT);
      finish();
      return;
    }

    // Reset to loaded here; makeRefundDetailCall immediately switches the relevant overlay to
    // downloading.
    binding.dol.setLoaded();
    binding.dolReplies.setLoaded();

    attachments = new ArrayList<>();

    binding.rcvRefundReplies.setAdapter(replyAdapter);
    binding.rcvRefundProducts.setAdapter(productAdapter);

    makeRefundDetailCall();

    binding.txvSeeAttachment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSeeAttachmentClick();
      }
    });

    binding.btnReply.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onButtonReplyClick();
      }
    });
  }

  @Override
  public boolean hasToolbarCartIcon() {
    return false;
  }

  public void onSeeAttachmentClick() {
    startActivity(FullscreenGalleryActivity.getIntent(this, new ArrayList<>(attachments), 0));
  }

  /**
   * Sends the refund and order ids; orderId is still 0 if no detail has loaded yet.
   */
  public void onButtonReplyClick() {
    startActivityForResult(RefundReplyActivity.getIntent(this, refundId, orderId), ADD_REPLY_REQUEST_CODE);
  }

  /**
   * Progress shows on the main overlay until the first detail is shown, then on the replies
   * overlay.
   */
  private void makeRefundDetailCall() {
    if (isRefundShow) {
      binding.dolReplies.setDownloading();
    } else {
      binding.dol.setDownloading();
    }

    UserApiCall.getRefundDetail(userKey.getSessionId(), userKey.getUserToken(), refundId, getRefundDetail);
  }

  private void showRefundDetail(Refund.Detail detail) {
    // Null or empty replies show the replies overlay's empty state. Otherwise the replies are
    // shown with the user's name and surname joined by a space.
    if (detail.getReplies() == null || detail.getReplies().isEmpty()) {
      binding.dolReplies.setEmpty();
    } else {
      binding.dolReplies.setLoaded();
      binding.rcvRefundReplies.setVisibility(View.VISIBLE);
      replyAdapter.setUserName(detail.getName() + " " + detail.getSurname());
      replyAdapter.swap(detail.getReplies());
    }

    // Reply availability is refreshed on every load, including the reload after a reply is sent.
    if (detail.isCanReply()) {
      binding.btnReply.setVisibility(View.VISIBLE);
    } else {
      binding.btnReply.setVisibility(View.GONE);
    }

    // The header, attachments and products are filled only once; reloads stop here.
    if (isRefundShow) {
      return;
    }

    // Appends the refund number after a space, e.g. number 57 gives the refund_detail string
    // followed by " 57".
    binding.toolbar.toolbar.setTitle(getString(R.string.refund_detail) + " " + detail.getRefundNumber());
    binding.txvRefundState.setText(detail.getState().getDescription());
    binding.txvRefundMotivation.setText(detail.getMotivation());
    binding.txvRefundType.setText(detail.getCategory().getCausalText());
    binding.txvRefundDetail.setText(detail.getCategory().getMotivation());

    // The see-attachment link is shown only for a non-null, non-empty list.
    attachments = detail.getAttachments();
    if (attachments != null && !attachments.isEmpty()) {
      binding.txvSeeAttachment.setVisibility(View.VISIBLE);
    } else {
      binding.txvSeeAttachment.setVisibility(View.GONE);
    }

    productAdapter.swap(detail.getProducts());
    orderId = detail.getOrderId();

    // Set before the overlay is marked loaded; from now on retries target the replies section.
    isRefundShow = true;
    binding.dol.setLoaded();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A sent reply shows a confirmation and reloads, so the new reply and the reply-button state
    // appear. A session fault from the reply screen ends this screen with the same code.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case ADD_REPLY_REQUEST_CODE:
          showSnackBar(R.string.reply_sent_successfull, findViewById(R.id.scroll_view));
          makeRefundDetailCall();
          break;
      }
    } else if (resultCode == RESULT_SESSION_FAULT) {
      setResult(RESULT_SESSION_FAULT);
      finish();
    }
  }

  /**
   * Shared by every detail request. A successful response with a body is shown, and 401 shows the
   * session-fault dialog, whose button ends the screen with RESULT_SESSION_FAULT. Any other code
   * is routed to onFailure with the code in the message.
   */
  private final Callback<Refund.Detail> getRefundDetail = new Callback<Refund.Detail>() {
    @Override
    public void onResponse(Call<Refund.Detail> call, Response<Refund.Detail> response) {
      Refund.Detail body = response.body();
      if (response.isSuccessful() && body != null) {
        showRefundDetail(body);
      } else if (response.code() == 401) {
        showSessionFaultDialog((dialog, which) -> {
          setResult(RESULT_SESSION_FAULT);
          finish();
        });
      } else {
        onFailure(call, new Exception("getRefundDetail error, code: " + response.code()));
      }
    }

    @Override
    public void onFailure(Call<Refund.Detail> call, Throwable t) {
      // Marks the error on whichever overlay the request was using.
      t.printStackTrace();
      if (isRefundShow) {
        binding.dolReplies.setError();
      } else {
        binding.dol.setError();
      }
    }
  };

}
