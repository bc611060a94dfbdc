/*
 * Runs the game's main screen: at creation it records the screen size, prepares a looping intro
 * sound and a bonus sound, reads the player name, email and mode-1 score string from the "data1"
 * preferences, writing defaults for any that are absent, and splits the score string into
 * topscore1. It then goes full screen and installs the intro view sized for the screen width.
 * SaveGamedata1 stores a new score string and opens the name and email dialog, which saves both
 * fields only when neither is empty and prompts again otherwise. On destroy it stops the intro
 * sound and calls EvsalinAdStart.vRetFE to return to the ad activity.
 */
package com.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.evsalin.sdk.lib.and.EvsalinAdStart;

import java.util.Vector;

public class BeachBall extends Activity {
 
  /**
   * Dialog id passed to showDialog and matched in onCreateDialog.
   */
  public static final int DIALOG3 = 3;
  /**
   * Static, set in onCreate, and used to create the sounds and the intro views.
   */
  public static Context context;
  public MediaPlayer introSound,bonusSound;
  /**
   * Value of the "gamemode1" key, '|'-separated; the default is "0|0|0|0|0".
   */
  String mode1data;
  public BeachBall midlet;
  /**
   * Parts of mode1data, computed once in onCreate through getdata; the default string gives five
   * "0" entries.
   */
  String [] topscore1;
  public IntroView1280 introview1280;
  public IntroView800 introview800;
  public IntroView854 introview854;
  public IntroView320 introview320;
  public IntroView480 introview480;
  String gname,gemail;
  EditText ename,eemail;
  /**
   * Screen pixel size read at creation; w selects the intro view and is checked again in the
   * dialog's OK handler.
   */
  public int w,h;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
              
		DisplayMetrics dm = new DisplayMetrics(); 
		this.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		w = dm.widthPixels; 
		h = dm.heightPixels; 

        context=this;
        midlet=this;
       
         introSound = MediaPlayer.create(BeachBall.context, R.raw.intro);
        introSound.setLooping(true);
        introSound.setVolume(1.0f, 1.0f);
        
        bonusSound = MediaPlayer.create(BeachBall.context, R.raw.bonus);
        bonusSound.setVolume(1.0f, 1.0f);
        
        // Mode 0 is MODE_PRIVATE. Each absent key below is written back with its default, so later
        // reads of name, email and gamemode1 return non-null values.
        SharedPreferences sharedata=this.getSharedPreferences("data1", 0);
		mode1data=sharedata.getString("gamemode1",null);
		gname=sharedata.getString("name", null);
		gemail=sharedata.getString("email", null);
		
		if(gname==null) {
			 
			this.gname="";
			SharedPreferences.Editor sharedatab = getSharedPreferences("data1", 0).edit();
			 sharedatab.putString("name", this.gname);
		     sharedatab.commit();
		}
		
		if(gemail==null) {
			 
			this.gemail="";
			SharedPreferences.Editor sharedatab = getSharedPreferences("data1", 0).edit();
			 sharedatab.putString("email", this.gemail);
		     sharedatab.commit();
		}
		
		if(mode1data==null) {
			mode1data="0|0|0|0|0";
			SharedPreferences.Editor sharedatab = getSharedPreferences("data1", 0).edit();
			 sharedatab.putString("gamemode1", mode1data);
		     sharedatab.commit();
		}
		
		getdata();
        
    

        android.view.Window window = getWindow();
		// requestWindowFeature must run before setContentView, which the width switch below calls.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		// the widest view that fits the screen, the 320 one below that
		switch(w >= 1280 ? 1280 : w >= 854 ? 854 : w >= 800 ? 800 : w >= 480 ? 480 : 320)
		{
		// Width bands by example: w 1080 maps to 854, w 600 to 480, and any w under 480 to 320.
		case 320:
		    introview320 = new IntroView320(context,midlet);
		    setContentView(introview320);
			break;
			
		case 480:
		    introview480 = new IntroView480(context,midlet);
		    setContentView(introview480);
			break;
			
		case 800:
		    introview800 = new IntroView800(context,midlet);
		    setContentView(introview800);
		    System.out.println("run this A");
			break;
			
		case 854:
		    introview854 = new IntroView854(context,midlet);
		    setContentView(introview854);
		    System.out.println("run this B");
			break;
			
		case 1280:
		    introview1280 = new IntroView1280(context,midlet);
		    setContentView(introview1280);
			break;	
			
		}
        
    }
	
	
	/**
	 * With the managed dialog mechanism the framework calls this on the first showDialog(DIALOG3)
	 * and reuses the result afterwards, so buildDialog3 normally runs once. Other ids give null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
	switch (id) {
		case DIALOG3:	
			dialog =buildDialog3(BeachBall.this);				
		break;
	default:
	}
	return dialog;
	}

	/**
	 * Inflates the text-entry layout and prefills its two fields from gname and gemail as they
	 * stand when the dialog is built.
	 */
	private Dialog buildDialog3(Context context) {
	    
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);
		ename = textEntryView.findViewById(R.id.username_edit);
		eemail=textEntryView.findViewById(R.id.password_edit);
		this.ename.setText(this.gname);
		this.eemail.setText(this.gemail);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
	
		builder.setView(textEntryView);
		builder.setPositiveButton(R.string.alert_dialog_ok,
			new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
												
						gname=ename.getText().toString();
						gemail=eemail.getText().toString();
						
						// Both fields must be non-empty for anything to be saved; otherwise the
						// stored preferences stay unchanged, though gname and gemail already hold
						// the new text.
						if(gname.length()>0 && gemail.length()>0) {
							
							
							SharedPreferences.Editor sharedata = getSharedPreferences("data1", 0).edit();
						     sharedata.putString("name", gname);
						     sharedata.putString("email", gemail);
						     sharedata.commit();
						     
						     
						     // Only a width of exactly 320 prints a message; no other width does
						     // anything here.
						     switch(w)
						     {
						     case 320:
						       	 System.out.println("run at this");
							     break;		     
						     }	
						}
						else
						{
							
							// A prompt with one Ok button that reopens DIALOG3.
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(midlet);
								 
					        // Setting Dialog Title
					        alertDialog.setTitle("Please fill the fields");
					  
				 
							    alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
									    @Override
									    public void onClick(DialogInterface dialog, int which) {
									    	showDialog(DIALOG3);
									    }
					                });
							    alertDialog.show();
						}
					
					}
			});

		// Cancel dismisses without saving.
		builder.setNegativeButton(R.string.alert_dialog_cancel,
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {

					// nothing to do on cancel
				}
			});
		return builder.create();
	}
	
	private void getdata()
	{
		topscore1=format(mode1data);
	}
	
	
	/**
	 * Writes the new score string under "gamemode1", then opens the name and email dialog;
	 * mode1data and topscore1 are not refreshed here.
	 */
	public void SaveGamedata1(String data)
	{
		SharedPreferences.Editor sharedatab = getSharedPreferences("data1", 0).edit();
		sharedatab.putString("gamemode1", data);
	    sharedatab.commit();
		showDialog(DIALOG3);
	}
	
    // splits text at '|' characters, skipping empty parts
    public String[] format(String text) {
        // Trace for "0|12||5": the first '|' yields "0", the second yields "12", the third sees
        // start equal to end so the empty part is dropped, and the tail "5" is added after the
        // loop, giving ["0","12","5"].
        int len,i,ch,start;

        start = 0;
        i = -1;
        len = text.length();
        Vector v=new Vector();
        ch = -1;
              
        while (++i < len) {
            char c = text.charAt(i);

            // ch becomes the index after the delimiter; it stays -1 for other characters, so the
            // block below runs only at a '|'.
            if ( c == '|') {
                ch = i + 1;
            }

            if (ch>0) {
                int end = ch;
            	// end is pulled back one so the substring stops before the '|' itself.
            	if(c=='|')
                end=end-1;
                if (start < end) {
                    v.addElement(text.substring(start, end));
                }

                // The next part begins right after the delimiter.
                start = ch;
                ch = -1;
            }
        }

        // Adds the text after the last '|', or the whole string when there is none.
        if (start < len) {
            v.addElement(text.substring(start, len));
        }
        
        String[] ret = new String[v.size()];
        v.copyInto(ret);
        

        return ret;
    }
	
	
	
	@Override
	public void onStart(){
		super.onStart();
	}
	@Override
	public void onStop(){
		super.onStop();
	}
	
	@Override
	public void onResume()  {
		super.onResume();	
	}
	
	@Override
	public void onRestart()  {
		super.onRestart();	
	}
	
	@Override
	public void onPause(){
		super.onPause();	
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Stops the looping intro sound before handing back to the ad activity.
		introSound.stop();
		   
		System.gc();
		// Selects the int overload of vRetFE, which brings EvsalinAdStart back to the front.
		EvsalinAdStart.vRetFE(0);
		this.finish();
	}
	
	
}
