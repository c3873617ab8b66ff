/*
 * Collects a likes order for one picture. The launching intent supplies the user, media, picture
 * URL and shortcode, and two spinners choose a like count and a coins-per-like rate. The form then
 * shows the total likes and the coins the order costs. Both spinner listeners run the same
 * calculation over limitValues and coinMultipliers and store the chosen positions in public
 * fields. Submitting only opens a confirmation dialog, whose buttons hand this activity to
 * PlaceLikesOrderClickListener or PlaceLikesCancelListener, and updateLoadingState switches the
 * form between its loading, ready and error views.
 */
package com.calbevel.followerslikes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.InstagramDialogs;
import app.callbacks.PlaceLikesCancelListener;
import app.callbacks.PlaceLikesOrderClickListener;
import app.common.util.SessionHelper;
import c.d.b.t;
import c.d.b.x;

import java.text.DecimalFormat;

public class PlaceLikesOrderForm extends AppCompatActivity { public ImageView pictureView;
    public TextView limitErrorView, coinsErrorView, totalClickView, requiredCoinsView;
    public Spinner limitSpinner, rewardCoinsSpinner;
    public Button submitButton;
    /**
     * Created with this activity as both arguments during field initialization, before onCreate
     * runs.
     */
    public InstagramDialogs helper = new InstagramDialogs(this, this);
    public String pictureUrl,shortcode,mediaId;
    public String userKey;
    /**
     * Last spinner positions seen away from position 0; they keep their previous values when a
     * spinner goes back to position 0.
     */
    public int selectedLimitIndex,selectedCoinsIndex;
    /**
     * Eleven entries, one per limit spinner position; a selected position above 10 would throw
     * ArrayIndexOutOfBoundsException in the selection listeners.
     */
    public int [] limitValues =new int [11];
    /**
     * Ten entries, one per reward coins spinner position, so that spinner can hold at most ten
     * items.
     */
    public int [] coinMultipliers =new int [10];
    public Long userId;
    public View mProgressBarView,messageCard;
    public ScrollView scrollView;
    public CardView formCardView;

    /**
     * The spinner position meaning nothing is chosen yet; both totals show 0 while the limit
     * spinner sits there.
     */
    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_likes_order_form);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        if (toolbar!=null) {
            getDelegate().setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
                getSupportActionBar().setTitle(getString(R.string.new_order));


            }
        }
        scrollView = (ScrollView) findViewById(R.id.from);
        pictureView =(ImageView)findViewById(R.id.imageView5);
        submitButton=(Button)findViewById(R.id.submit);
        limitSpinner =(Spinner) findViewById(R.id.limit);
        rewardCoinsSpinner =(Spinner)findViewById(R.id.rewardCoins);
        limitErrorView =(TextView)findViewById(R.id.limitError);
        coinsErrorView =(TextView)findViewById(R.id.coinsError);
        requiredCoinsView =(TextView)findViewById(R.id.requiredCoins);
        totalClickView =(TextView)findViewById(R.id.totalClick);
        mProgressBarView=findViewById(R.id.progressBarView);
        messageCard=findViewById(R.id.messageCard);
        formCardView=(CardView)findViewById(R.id.formCardView);

        // Read once from the session's stored account when the screen is created.
        userKey= SessionHelper.getInstance(this).getUserAccount().logo;

        Intent intent = getIntent();
        // Both media_id and user_id must be present; otherwise the picture is not set up and the
        // submit button gets no click listener, so the form can be filled in but not submitted.
        if (getIntent().hasExtra("media_id") && getIntent().hasExtra("user_id")){
            // Falls back to 0 if user_id holds no long value.
            userId=intent.getLongExtra("user_id",0);
            mediaId=intent.getStringExtra("media_id");
            // May be null, since only media_id and user_id are checked above.
            pictureUrl=intent.getStringExtra("picture_url");
            shortcode=intent.getStringExtra("shortcode");

            x load = t.d().e(pictureUrl);
            load.d(R.drawable.ic_imageloading);
            load.c(pictureView, null);

            submitButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Skips the dialog while the activity is finishing, so no dialog is attached
                    // to a screen that is going away.
                    if (!isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PlaceLikesOrderForm.this);
                        builder.setTitle(R.string.warning);
                        // dialog must be answered with one of its buttons
                        builder.setCancelable(false);
                        builder.setMessage(R.string.submit_order_concent);
                        // Both button listeners are given this activity instance.
                        builder.setPositiveButton(R.string.agree, new PlaceLikesOrderClickListener(PlaceLikesOrderForm.this));
                        builder.setNegativeButton(R.string.cancel, new PlaceLikesCancelListener(PlaceLikesOrderForm.this));
                        builder.create().show();
                    }
                }
            });
        }

        // Recomputes both totals whenever the limit changes. Example: limit position 3 (100 likes)
        // with coins position 2 (9 per like) shows 100 and 900, and position 10 with position 1
        // shows 10,000 and 100,000.
        limitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                limitErrorView.setVisibility(View.GONE);
                // Groups digits in threes, so 10000 prints as 10,000.
                DecimalFormat format = new DecimalFormat("#,###,###");
                if (limitSpinner.getSelectedItemPosition()!=DEFAULT_POSITION){
                    selectedLimitIndex=limitSpinner.getSelectedItemPosition();
                    totalClickView.setText(format.format(limitValues[selectedLimitIndex]));
                    // The coin total stays 0 until a rate is chosen, even when a limit is
                    // selected.
                    if (rewardCoinsSpinner.getSelectedItemPosition()!=DEFAULT_POSITION){
                        selectedCoinsIndex=rewardCoinsSpinner.getSelectedItemPosition();
                        requiredCoinsView.setText(format.format(limitValues[selectedLimitIndex]*coinMultipliers[selectedCoinsIndex]));
                    }else{
                        requiredCoinsView.setText("0");
                    }
                }else{
                    totalClickView.setText("0");
                    requiredCoinsView.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same calculation as the limit listener, so either spinner can be changed first; the
        // largest product, 10000 × 10 = 100000, fits easily in an int.
        rewardCoinsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                coinsErrorView.setVisibility(View.GONE);
                DecimalFormat format = new DecimalFormat("#,###,###");
                if (limitSpinner.getSelectedItemPosition()!=DEFAULT_POSITION){
                    selectedLimitIndex=limitSpinner.getSelectedItemPosition();
                    totalClickView.setText(format.format(limitValues[selectedLimitIndex]));
                    if (rewardCoinsSpinner.getSelectedItemPosition()!=DEFAULT_POSITION){
                        selectedCoinsIndex=rewardCoinsSpinner.getSelectedItemPosition();
                        requiredCoinsView.setText(format.format(limitValues[selectedLimitIndex]*coinMultipliers[selectedCoinsIndex]));
                    }else{
                        requiredCoinsView.setText("0");
                    }
                }else{
                    totalClickView.setText("0");
                    requiredCoinsView.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // like counts for each position of the limit spinner
        limitValues[0]=0; limitValues[1]=30; limitValues[2]=50; limitValues[3]=100; limitValues[4]=200;
        limitValues[5]=300; limitValues[6]=500; limitValues[7]=1000; limitValues[8]=2000;
        limitValues[9]=5000; limitValues[10]=10000;

        // coins per like for each position of the reward coins spinner
        coinMultipliers[0]=0; coinMultipliers[1]=10; coinMultipliers[2]=9; coinMultipliers[3]=8; coinMultipliers[4]=7;
        coinMultipliers[5]=6; coinMultipliers[6]=5; coinMultipliers[7]=4; coinMultipliers[8]=3; coinMultipliers[9]=2;

    }

    static {
        // Runs once when the class is initialized; if the native library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and the activity cannot be created.
        System.loadLibrary("sec_keys");
    }

    /**
     * Implemented in the native library loaded by the static block above.
     */
    public native String getNativeKeyLikes();

    @Override
    public void onBackPressed() {
        // Finishes directly instead of going through the default back handling.
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up from the close icon ends the screen the same way as back.
        this.onBackPressed();
        return false;
    }

    /**
     * isLoading takes precedence over haveError: while loading, the progress view shows and submit
     * is disabled. On error the form card is swapped for the message card and the submit button
     * keeps its state. Otherwise the progress view hides and submit is enabled again.
     */
    public final void updateLoadingState(boolean isLoading, boolean haveError){
        if (isLoading){
            mProgressBarView.setVisibility(View.VISIBLE);
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
        }else if (haveError){
            mProgressBarView.setVisibility(View.GONE);
            formCardView.setVisibility(View.GONE);
            messageCard.setVisibility(View.VISIBLE);
        }else{
            mProgressBarView.setVisibility(View.GONE);
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
        }
    }
}
