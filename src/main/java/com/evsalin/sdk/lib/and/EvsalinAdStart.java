/*
 * Shows an ad in a full-screen EvsalinView before launching the game activity BeachBall, and
 * optionally again when the game hands control back, then finishes. iCurrPos records the phase: 0
 * while the opening ad runs, 1 once the game has been started. The ad view reports through the
 * EvsalinViewCallback methods, which post message codes to UIHandler so that starting the game,
 * exiting or showing an error dialog happens on the main thread. The static ctx keeps the last
 * created instance so the static vRetFE can bring this activity back to the front from the game.
 */
package com.evsalin.sdk.lib.and;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.project.BeachBall;

import java.lang.ref.WeakReference;

public class EvsalinAdStart  extends Activity implements EvsalinViewCallback{
	/**
	 * Set in onCreate from the application label, with a leading space, and used as the dialog
	 * title and inside the no-network message.
	 */
	public static String GLO_APP_NAME = ""; //game name
	/**
	 * Assigned in onCreate and read by vRetFE, so vRetFE needs an instance to have been created
	 * first.
	 */
	private static Context ctx = null;

	
	EvsalinView mEvsalinView = null;	
	
	private String mAppID ="YOUR_EVSALIN_APP_ID";
	private String sPartnerID = "";
	/**
	 * Passed unchanged to EvsalinView.setTimeout; 0x10 is 16.
	 */
	private  int iTimeOut=0x10;

	
	LinearLayout llMain = null;
	
	private Handler uiHandler = null;  
	
	
	private boolean bShowAtStart=true; //Show evsalin ad at start 
	/**
	 * Read by onRestart and onNewIntent when control returns from the game; false makes the
	 * activity finish instead of loading a closing ad.
	 */
	private boolean bShowAtEnd=true; //Show evsalin ad at the end 
	
	/**
	 * Only consulted by onAdmErrorNoNetwork, and only during the opening phase.
	 */
	private boolean bAdMandatory=true; //require a valid internet connection at start when no ad can be loaded
	/**
	 * Phase flag: 0 means a finished ad should start the game, 1 means it should close this
	 * activity.
	 */
	private int iCurrPos=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {  

		super.onCreate(savedInstanceState);

		ctx=this;
		
		// Created before any ad view is built so that ad callbacks arriving later have a handler
		// to post to.
		uiHandler = new UIHandler(this);
		
		
		// remove the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		
		iCurrPos=0;
			
		//create overall LinearLayout
		llMain = new LinearLayout(this);
				
		try
		{
			ApplicationInfo ai = this.getApplicationInfo(); 
			PackageManager pm = this.getPackageManager(); 
			CharSequence c=pm.getApplicationLabel(ai);
			// With a label such as "Beach", GLO_APP_NAME becomes " Beach"; a null label falls back
			// to "Game". Any exception leaves the previous static value in place.
			if (c!=null)
				GLO_APP_NAME = " " + c.toString();			
			else
				GLO_APP_NAME = "Game";
		}
		catch(Exception e)
		{}

		LinearLayout.LayoutParams llMainPM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);	

		// Next, either the opening ad is loaded or, when bShowAtStart is false, the game is
		// launched straight away.
		llMain.setLayoutParams(llMainPM);
		
		//create EvsalinView
		if (bShowAtStart)
			vLoadViews();
		else
			nStart();
		
		//set outer UI
		setContentView(llMain);
		
	}
	

	
	/**
	 * Empties the layout and drops the ad view before moving to phase 1 and starting BeachBall;
	 * this activity stays underneath the game in the task.
	 */
	protected void nStart() {
		llMain.removeAllViews();
		mEvsalinView = null;	
		iCurrPos=1;
		//start the game activity
	    Intent intent1 = new Intent(this, BeachBall.class);
		   // CLEAR_TOP: if a BeachBall instance already sits in the task, the activities above it
		   // are removed rather than stacking another copy on top.
		   intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    
	    startActivity(intent1);
		
	}

	  /**
	   * All class-level EvsalinView settings, including this activity as callback listener, are
	   * applied before the view is constructed; the view then fills llMain. Removing old views
	   * first keeps a single ad view on screen.
	   */
	  private void vLoadViews() {
	    
	    
	    LinearLayout.LayoutParams llMainP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);	
	    llMain.removeAllViews();
	    mEvsalinView = null;	

	    //set app id
	    EvsalinView.setAppID(mAppID);
	    //set kind of ad
	    EvsalinView.setAdType(2);
	    
	    EvsalinView.setTimeout(iTimeOut);
	    
	    EvsalinView.setEvsalinViewCallbackListener(this);

	    //set partner id
	    EvsalinView.vSetParID(sPartnerID);

		mEvsalinView = new EvsalinView(this);
		mEvsalinView.setLayoutParams(llMainP);
		llMain.addView(mEvsalinView);
	  }
	
	/**
	 * Message.obtain ties the message to uiHandler with iID as its what code and the text as obj,
	 * so handleMessage runs on the handler's thread whatever thread the callback came from.
	 */
	private void sendUIMessage(String sText, int iID){
	// Send the "bundle" to the UI thread as a message with the callback id.
		Message msg = Message.obtain(uiHandler, iID);
		msg.obj = sText;
		uiHandler.sendMessage(msg);	  
	}	  
	  
  /**
   * Runs when the activity becomes visible again after being stopped. Phase 1 (back from the game)
   * shows the closing ad or finishes, depending on bShowAtEnd; phase 0 (left during the opening
   * ad) launches the game. Each else pairs with the nearest if, as indented.
   */
  @Override
  public void onRestart()
  {
	  super.onRestart();
	  if (iCurrPos==1)
		  if (bShowAtEnd)
			  vLoadViews();
		  else
			  finish();	
	  else
		  nStart();	  
  }
 
  
  @Override
  protected void onStart()
  {
    super.onStart();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  protected void onDestroy()
  {
	  super.onDestroy();
  }
  @Override
  protected void onStop()
  {
	  super.onStop();
  }
  

	  /**
	   * An intent with the boolean extra "exit" set to true finishes the activity; any other
	   * intent is treated as a return from the game, moving to phase 1 and showing the closing ad
	   * or finishing.
	   */
	  @Override
	  public void onNewIntent(Intent intent) {
		  super.onNewIntent(intent);
		  if(intent.getBooleanExtra("exit", false)){
		    finish();
		  }else{
		    super.onNewIntent(intent);
				iCurrPos=1;
			
				if (bShowAtEnd)
					vLoadViews();
				else
					  finish();	
				
		  }
		}

	  /**
	   * Fires when the ad is done; the phase decides between starting the game and closing this
	   * activity, both routed through the handler.
	   */
	  @Override
	  public void onAdmCompleted()
	  {
		  Log.d("EvsalinAdStart", "onAdmCompleted");	
		  llMain.removeAllViews();	
		  if (iCurrPos==0)
			  sendUIMessage("",UIHandler.UI_START_MAIN_GM);	  		
		  else
			  sendUIMessage("",UIHandler.UI_EXIT);	 		  
	  }
	  /**
	   * Only logs; the flow moves on solely through the completed and error callbacks.
	   */
	  @Override
	  public void onAdmAdLoaded(boolean succeed,EvsalinView madView) {
		  if(succeed)
		  {	
			  Log.d("EvsalinAdStart", "Ad successfully loaded");
		  }
		  else
		  {
			  Log.d("EvsalinAdStart", "Ad could not be loaded");	
		  }
		  
	  }	  
	  
	  @Override
	  public void onAdmException(Exception exception)
	  {
		  Log.d("EvsalinAdStart", "onAdmException");	
	  }
	  
	  /**
	   * An HTTP status error is handled like completion, so a failed ad request neither blocks the
	   * game nor keeps the closing screen open.
	   */
	  @Override
  	  public void onAdmIllegalHttpStatusCode(int statusCode, String message)
  	  {
		  Log.d("EvsalinAdStart", "onAdmIllegalHttpStatusCode");	
		  
		  if (iCurrPos==0)
			  sendUIMessage("",UIHandler.UI_START_MAIN_GM);	  		// normal start of game
		  else
			  sendUIMessage("",UIHandler.UI_EXIT);	 		  // normal exit 
  	  }
  	  
	  @Override
	  public void onAdmAdClicked()
	  {	
		  Log.d("EvsalinAdStart", "Ad clicked");	  	  	  
	  }	  
	  
	  /**
	   * Forwards the ad view's pause notice to this activity's own onPause.
	   */
	  @Override
	  public void onAdmApplicationPause()
	  {	
		  Log.d("EvsalinAdStart", "onAdmApplicationPause");	
			onPause();
	  }	  
	  
	  @Override
	  public void onAdmApplicationResume()
	  {
		  Log.d("EvsalinAdStart", "onAdmApplicationResume");	
			onResume();
	  }	  
	  
	  
	  /**
	   * Only a missing network during the opening phase with bAdMandatory set stops the app, via
	   * an error dialog whose OK exits. Otherwise it behaves as completion: phase 0 starts the
	   * game, phase 1 exits.
	   */
	  @Override
	  public void onAdmErrorNoNetwork()
	  {	
		  Log.d("EvsalinAdStart", "onAdmErrorNoNetwork");
		  
		  if (bAdMandatory && iCurrPos==0)
		  {
			  sendUIMessage(GLO_APP_NAME + " requires a valid internet connection",UIHandler.UI_DIALOG_ERR_AND_EXIT);
		  }
		  
		  else
		  {	  		  
	  			if (iCurrPos==0)
	  				sendUIMessage("",UIHandler.UI_START_MAIN_GM);	  		
	  			else
	  				sendUIMessage("",UIHandler.UI_EXIT);	 		  
		  }
		  
	  }	  

	    // brings this activity back to the top, e.g. when the game ends
	    public static boolean vRetFE(boolean bFi)
	    {  	 

			// CLEAR_TOP removes any activities above the existing instance in the task, such as
			// the game, bringing this activity forward. Always returns true.
			Intent myIntent=new Intent(ctx,EvsalinAdStart.class); 
			myIntent .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ctx.startActivity(myIntent);
			
			  
		  return true;
	    }
		
	  	/**
	  	 * BeachBall calls vRetFE(0), which resolves to this int overload and delegates to the
	  	 * boolean one.
	  	 */
	  	public static void vRetFE(int bFi)
	  	{
	  		vRetFE(true);
	  	}	    
	    
		
	 /**
	  * runOnUiThread lets this be called from any thread; the toast stays for LENGTH_LONG.
	  */
	 private void showResultToast(final String msg) {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {    	        	 
					Toast toast = Toast.makeText(EvsalinAdStart.this, msg, Toast.LENGTH_LONG);
					toast.show();        	        	        	    	   
				}
			});    	

		}	
		
	 
		/**
		 * Shows a non-cancelable informational dialog whose Ok only dismisses it; any exception
		 * while building or showing it is swallowed.
		 */
		private void showAlert(String msg)
		{
			try
			{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				// set dialog message
				alertDialogBuilder.setTitle(GLO_APP_NAME);
				alertDialogBuilder.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int id) {
	                       //do nothing	 
						}
					  });
	
				alertDialogBuilder.show();
			}
			catch(Exception e)
			{}
			
		} 		
		
		/**
		 * Static with a WeakReference so queued messages do not keep a finished activity strongly
		 * reachable.
		 */
		static class UIHandler extends Handler {
			 
			private final WeakReference<EvsalinAdStart > mTarget;
		 
			UIHandler(EvsalinAdStart  target) {	    	
				mTarget = new WeakReference<EvsalinAdStart >(target);
			}
	 		
			/**
			 * Values used as Message.what by sendUIMessage; each maps to one case in
			 * handleMessage.
			 */
			private final static int SHOW_DIALOG_TOAST = 0x1;
	   		private static final int UI_START_MAIN_GM= 0x2;
	   		private static final int UI_DIALOG_ALERT= 0x3;
	   		private static final int UI_DIALOG_ERR_AND_EXIT= 0x4;
	   		private static final int UI_EXIT = 0x5;
	   		
	   		final void exitApp() {
	    		EvsalinAdStart  target=mTarget.get();
			    target.finish();		
	    	}
	    	
			@Override
			public void handleMessage(Message msg) {
				EvsalinAdStart  target=mTarget.get();
				switch (msg.what) {
					case SHOW_DIALOG_TOAST:   
						target.showResultToast(msg.obj.toString());
						break;
	        
					case UI_START_MAIN_GM:   	        	
						target.nStart();
						break;

					case UI_DIALOG_ALERT:
						target.showAlert(msg.obj.toString());
						break;
						
					case UI_DIALOG_ERR_AND_EXIT:
						if (msg.obj.toString()!="")
						{
			 			        // Non-cancelable, so the user can leave only through OK, which
			 			        // finishes the activity.
			 			        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(target);
			 					alertDialogBuilder.setTitle(GLO_APP_NAME);
			 					alertDialogBuilder.setMessage(msg.obj.toString()).setCancelable(false)
			 					.setPositiveButton("Ok",new DialogInterface.OnClickListener() { 
			 						@Override
			 						public void onClick(DialogInterface dialog,int id) {	 						
			 						    exitApp();
			 						}
			 					  });
								alertDialogBuilder.show();			
						}
						else
				    		exitApp();						
						
						break;
						
					case UI_EXIT:
						exitApp();
						break;						
						
	
					default:
						;
			   }
			   // Afterwards forwards to the Handler's default handling.
			   super.handleMessage(msg);
			} 
	    }	
		
		
}
