/*
 * Fills the family page header once the family-info request replies. Only a reply with code 200
 * and non-null data is used; anything else leaves the views as the layout gave them. Name,
 * introduction and member count are set first, then the rounded profile photo, then the leader's
 * name and avatar if a leader is present. Errors and completion are only logged, so a failed
 * request shows no message on screen.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.ApiResult;

public class FamilyInfoObserver implements Observer<ApiResult<FamilyBean>> {
    public final FamilyRankingActivity activity;

    public FamilyInfoObserver(FamilyRankingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ApiResult<FamilyBean> value) {
        if (value.getCode() == 200 && value.getData() != null) {

            FamilyBean familyBean = value.getData();

            activity.tvfamilyname.setText(familyBean.getFamilyName());
            activity.tvdescroption.setText(familyBean.getIntroduce());
            // A member count of 12, for example, shows as "12 Members".
            activity.tvmembers.setText(String.valueOf(familyBean.getMemberNums()) + " Members");

            // The application context ties the Glide request to the app's lifecycle rather than to
            // the activity's.
            RequestBuilder<Drawable> photoRequest = Glide.with(activity.getApplicationContext())
                    .load(familyBean.getPhotoProfile());

            RequestOptions photoOptions = new RequestOptions();
            // Scale to fit, then round the corners by 8 pixels; the founder avatar below uses the
            // same pair.
            photoOptions = photoOptions.transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8));

            photoRequest.apply(photoOptions);
            photoRequest.into(activity.iv_topic_thumbnail);

            // A family without a leader keeps the founder row as the layout gives it.
            if (familyBean.getLeader() == null) {
                return;
            }
            // Read only after the null check above, since getLeader() is dereferenced here.
            activity.txtfounder.setText(familyBean.getLeader().getNickname());


            RequestBuilder<Drawable> founderRequest = Glide.with(activity.getApplicationContext())
                    .load(familyBean.getLeader().getAvatar());

            RequestOptions founderOptions = new RequestOptions();
            founderOptions = founderOptions.transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8));

            founderRequest.apply(founderOptions);
            founderRequest.into(activity.imgfounder);
        }


    }

    @Override
    public void onError(Throwable e) {
        // Only logged; the header keeps its layout defaults and no retry is made.
        Log.d("kokoko", "FamilyinfoService onError: ", e);

    }

    @Override
    public void onComplete() {
        Log.d("kokoko", "FamilyinfoService onComplete: ");

    }


}
