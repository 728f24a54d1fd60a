package stub.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad network: a banner view, a plain strip shown or hidden with setVisibility.
 */
public class BannerView extends View
{
    public BannerView(Context context)
    {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (320 * density), (int) (50 * density));
    }
}
