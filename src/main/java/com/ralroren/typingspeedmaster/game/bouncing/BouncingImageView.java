/*
 * Moves this layout around inside its parent like a bouncing sprite. Attaching to a window records
 * the parent and posts a runnable to the view's handler, which moves the view and then posts
 * itself again. Detaching removes the pending runnable, which ends the loop. The runnable keeps
 * its direction and started state between runs.
 */
package com.ralroren.typingspeedmaster.game.bouncing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class BouncingImageView extends RelativeLayout
{
	private View mParent;

	public BouncingImageView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public BouncingImageView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public BouncingImageView(final Context context)
	{
		super(context);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		mParent = (View) getParent();
		getHandler().post(mRunnable);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		getHandler().removeCallbacks(mRunnable);
		super.onDetachedFromWindow();
	}

	private final Runnable mRunnable = new Runnable()
	{
		private static final int DIRECTION_POSITIVE=1;
		private static final int DIRECTION_NEGATIVE=-1;
		private static final int ANIMATION_STEPS=1;
		private int mVerticalDirection=DIRECTION_NEGATIVE;
		private int mHorizontalDirection=DIRECTION_POSITIVE;
		public boolean mStarted=false;
		@Override
		public void run()
		{
			if(mParent==null){
				return;
			}
			float maxWidth=mParent.getMeasuredWidth();
			float imageWidth=getMeasuredWidth();
			float maxHeight=mParent.getMeasuredHeight();
			float imageHeight=getMeasuredHeight();
			float curX=getX();
			float curY=getY();
			float newX=curX;
			float newY=curY;
			// The first run picks a random spot inside the parent's measured bounds and sets each
			// direction from whether the truncated coordinate is even or odd.
			if(mStarted==false){
				newX=(float)Math.random()*(maxWidth-imageWidth);
				newY=(float)Math.random()*(maxHeight-imageHeight);
				mHorizontalDirection=(((int)newX%2)==0)?DIRECTION_NEGATIVE:DIRECTION_POSITIVE;
				mVerticalDirection=(((int)newY%2)!=0)?DIRECTION_POSITIVE:DIRECTION_NEGATIVE;
				mStarted=true;
			}else{
				// Later runs step one pixel along each axis from the current position.
				newX=(mHorizontalDirection==DIRECTION_NEGATIVE)?newX-ANIMATION_STEPS:newX+ANIMATION_STEPS;
				newY=(mVerticalDirection==DIRECTION_NEGATIVE)?newY-ANIMATION_STEPS:newY+ANIMATION_STEPS;
				// Change horizontal direction
				if((newX-(imageWidth/3))<0){
					mHorizontalDirection=DIRECTION_POSITIVE;
				}else if((newX+(imageWidth/3))>(maxWidth-imageWidth)){
					mHorizontalDirection=DIRECTION_NEGATIVE;
				}
				// Change vertical direction
				if((newY-(imageHeight/3))<0){
					mVerticalDirection=DIRECTION_POSITIVE;
				}else if((newY+(imageHeight/3))>(maxHeight-imageHeight)){
					mVerticalDirection=DIRECTION_NEGATIVE;
				}		
			}			
			setX( newX);
			setY( newY);
			// Posting itself again keeps the motion going, one step per handler pass.
			getHandler().post(this);
		}
	};

}
