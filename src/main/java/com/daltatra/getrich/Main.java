/*
 * Runs a clicker game screen: each tap on the main image adds the per-click value to the current
 * and total rupee counts, and a self-reposting Handler task adds per-second income once a second.
 * Every fifth tick that task saves the stats, scores the tap streak for a click multiplier and,
 * when signed in, posts leaderboard scores. Game state sits in static fields so other screens can
 * read and change it through the static getters and setters, while SharedPreferences files
 * ("stats", "upgrades", "timestamp") keep it between runs. Lifecycle callbacks switch the income
 * multiplier between foreground and background, pay out time spent away, and drive the Play Games
 * client's sign-in flow.
 */
package com.daltatra.getrich;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.util.Date;

/**
 * Acts as the click listener for the two sign-in buttons and as both connection callback and
 * failure listener of the games client, so every sign-in state change arrives in this activity.
 */
public class Main extends Activity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener  {

	/**
	 * Timer ticks since the last save; saveStats resets it to 0, so the save, streak and score
	 * block runs whenever it reaches 5.
	 */
	int counter;
	/**
	 * Count of back-to-back five-second windows with at least 20 taps; 0 means no streak is
	 * running.
	 */
	int stage;
	/**
	 * Taps in the current five-second window, raised in onTrifoceClick and cleared by bonus() at
	 * the end of each window.
	 */
	int bonuscounter;
	/**
	 * Click multiplier chosen by bonus(): 1, 1.5 or 2; at 2 the timer also raises clickerBonus
	 * once per tick.
	 */
	double bonus;
	int submit = 1;
	int subcounter = 0;
	/**
	 * Multiplier on per-second income, set to fg (1) in onResume and onCreate and to bg (0) in
	 * onPause, so ticks that run while paused add nothing through the main formula.
	 */
	static double background;
	/**
	 * saveStats and readStats map each of these fields to a key in the "stats" preferences; being
	 * static, they outlive this activity instance and are shared with whatever uses the getters
	 * and setters below.
	 */
	static long currentMoney;
	static long totalMoney;
	static long clickValue;
	static long secondValue;
	static int level;
	static long clicks;
	static int clickerBonus;

	/**
	 * Index i holds the total money needed to leave level i, so levels[level] is the next goal;
	 * values above the int range go through Long.parseLong because an unsuffixed literal that
	 * large would not compile as an int.
	 */
	static long [] levels = {1000000,15000000,45000000,120000000,450000000,
		1000000000,Long.parseLong("4000000000"),Long.parseLong("9500000000"),Long.parseLong("17000000000"),Long.parseLong("50000000000")};
	
	/**
	 * Income multipliers for background (bg) and foreground (fg), copied into background by the
	 * lifecycle methods.
	 */
	static double bg = 0;
	static double fg = 1;

 
    /**
     * Static so the static isSignedIn can test it; it stays null until onCreate builds it, which
     * is why isSignedIn checks for null first.
     */
    public static GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to the sign-in resolution and matched again in onActivityResult.
     */
    private static int RC_SIGN_IN = 9001;
    public static boolean isConnected = false;
    /**
     * True while a sign-in resolution is on screen, so further connection failures return early
     * instead of opening a second one.
     */
    private boolean mResolvingConnectionFailure = false;
    /**
     * Starts true so the first connection failure after launch opens the sign-in flow once;
     * onConnectionFailed then clears it.
     */
    private boolean mAutoStartSignInFlow = true;
    /**
     * Set when the player asks to sign in, so a following failure still opens the sign-in flow
     * after auto sign-in has been used up.
     */
    private boolean mSignInClicked = false;
    
	/**Runs every second**/
	Handler timerHandler= new Handler();
	/**
	 * Runs on the main thread through timerHandler, so it can touch views and the static state
	 * without locking.
	 */
	Runnable timerRunnable = new Runnable() {
		@Override
		public void run(){
			//Counter for saving every five seconds
			counter++;

			// Worked example: secondValue 10, a clickBonus of 0.5 and background 1 add (long)(10 *
			// 1.5 * 1) = 15; in the background (background 0) the product is 0.
			if(secondValue>=5){
			currentMoney=currentMoney+(long) (secondValue*(1+Helper.clickBonus(clickerBonus, clicks))*background );
			}
			else if(secondValue<5&&secondValue>0&&background<1){
				// Small incomes (1 to 4 per second) still earn one rupee per tick while background
				// is below 1; totalMoney, updated just below, gets the plain product, so this
				// rupee only reaches currentMoney.
				currentMoney=currentMoney+1;
			}
			else currentMoney=currentMoney+(long) (secondValue*(1+Helper.clickBonus(clickerBonus, clicks))*background );
			
			//adding current money to total money
			totalMoney=totalMoney+(long) (secondValue*(1+Helper.clickBonus(clickerBonus, clicks))*background );
			
			// Runs before refreshTop so a new level and its progress percentage show on the same
			// tick.
			levelUp(); //check if levelup
			
			// Only the top streak multiplier of 2 lets clickerBonus grow, by one per second for as
			// long as it holds.
			if(bonus==2)clickerBonus++;
			
			// saveStats sets counter back to 0, so this block runs once every five ticks; bonus()
			// then scores the taps gathered in those five seconds.
			if(counter==5){
				saveStats();
				bonus();
	        	//check if API Client is connected
	    		if(isSignedIn()==true){
	   	         // Scores are posted every five seconds while connected, in addition to pause,
	   	         // back and leaderboard clicks.
	   	         submitScore();
	   	      // Keeps the signIn/signOut image pair in step with the real connection state every
	   	      // five seconds, correcting what signInClicked or signOutclicked showed before the
	   	      // connection settled.
	   	      ImageView signIn = (ImageView) findViewById(R.id.signIn);
	   	      ImageView signOut = (ImageView) findViewById(R.id.signOut);
			     signIn.setVisibility(View.GONE);
			     signOut.setVisibility(View.VISIBLE);
	    		}
	    		else{
	   	         ImageView signIn = (ImageView) findViewById(R.id.signIn);
	   	      ImageView signOut = (ImageView) findViewById(R.id.signOut);
			     signIn.setVisibility(View.VISIBLE);
			     signOut.setVisibility(View.GONE);
	    		}
			}
			// Redraws the header every tick so passive income shows even without taps.
			refreshTop();
			// The runnable re-posts itself, so it ticks once per second until onBackPressed()
			// or onDestroy() removes it.
			timerHandler.postDelayed(this, 1000);
		}
	};
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these two calls have to stay
		// above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		      setContentView(R.layout.activity_main);
		      findViewById(R.id.sign_in_button).setOnClickListener(this);
		      findViewById(R.id.sign_out_button).setOnClickListener(this);
		      
				// Runs before readStats because on first launch it writes level 0 into "stats",
				// which readStats then loads.
				refresh();
		 // Create the Google API Client with access to Games
		        mGoogleApiClient = new GoogleApiClient.Builder(this)
		                .addConnectionCallbacks(this)
		                .addOnConnectionFailedListener(this)
		                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
		                .build();
		        
		        // The flag is set at once, before the connection result arrives;
		        // onConnectionFailed and onConnectionSuspended set it back to false.
		        mGoogleApiClient.connect();
				isConnected = true;

		
		// Starts in foreground mode; onResume, which follows onCreate, sets the same value again.
		background = fg;
		// Must come after setContentView because it changes the background of the RL layout for
		// levels above 3.
		readStats();

		// Fresh window and streak: no save yet, no taps counted and multiplier 1.
		counter=0;
		bonuscounter=0;
		bonus=1;
		stage=0;
		
		//start timer
		timerHandler.removeCallbacks(timerRunnable);
        // Removing first stops a second copy of the runnable from ticking; a delay of 0 makes the
        // first tick run right after onCreate returns.
        timerHandler.postDelayed(timerRunnable, 0);
        
        
	}//onCreate

	
	 @Override
	    public void onClick(View view) {
	        // This pair of ids belongs to the buttons wired in onCreate; the signIn/signOut images
	        // are handled by signInClicked and signOutclicked.
	        if (view.getId() == R.id.sign_in_button) {
	            mSignInClicked = true;
	            mGoogleApiClient.connect();
	            isConnected = true;
	        }
	        else if (view.getId() == R.id.sign_out_button) {
	            // sign out.
	            mSignInClicked = false;
	            // After sign-out the client stays built, so a later connect() call can sign in
	            // again.
	            Games.signOut(mGoogleApiClient);

	            // show sign-in button, hide the sign-out button
	            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
	            findViewById(R.id.sign_out_button).setVisibility(View.GONE);
	            isConnected = false;
	        }
	    }
	
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// The player is signed out
		isConnected = false;
		  // Returns early while a resolution dialog or activity is already showing.
		  if (mResolvingConnectionFailure) {
	            // already resolving
	            return;
	        }

	        // if the sign-in button was clicked or if auto sign-in is enabled,
	        // launch the sign-in flow
	        if (mSignInClicked || mAutoStartSignInFlow) {
	            // Clearing both triggers means a later failure only opens the flow again after
	            // another sign-in click.
	            mAutoStartSignInFlow = false;
	            mSignInClicked = false;
	            // BaseGameUtils tries to resolve the failure and sends the result to
	            // onActivityResult with RC_SIGN_IN; if it cannot, the guard is dropped so the next
	            // failure can try again.
	            mResolvingConnectionFailure = true;

	            // Attempt to resolve the connection failure using BaseGameUtils.
	            if (!BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, "Failed")) {
	                // Resolution could not start, so the next failure is allowed to try again.
	                mResolvingConnectionFailure = false;
	                isConnected = false;
	            }
	        }
	  }

	@Override
	protected void onStart() {
	    super.onStart();
	    System.out.println("Start");
	    // Reconnects every time the activity becomes visible, so returning from another screen
	    // restores the session.
	    mGoogleApiClient.connect();
	}
	@Override
	protected void onStop() {
	    super.onStop();
	    System.out.println("Stop");
	}
	
@Override
  public void  onConnected(Bundle connectionHint) {
      // The player is signed in. 
      findViewById(R.id.sign_in_button).setVisibility(View.GONE);
      // Only the sign-in button is hidden here; the signIn/signOut image pair is synced by the
      // timer within five seconds.
      isConnected = true;
  }

   @Override
   public void  onConnectionSuspended(int cause) {
      // Asks the client to reconnect; the flag stays false until onConnected runs.
      mGoogleApiClient.connect();// Attempt to reconnect
      isConnected = false;
  }

  @Override
   protected void  onActivityResult(int requestCode, int resultCode,Intent intent) {
      // Results with other codes, such as the 12 and 13 used for the achievements and leaderboards
      // screens, are ignored.
      if (requestCode == RC_SIGN_IN) {
          mSignInClicked = false;
          mResolvingConnectionFailure = false;
          // A successful resolution still needs a new connect(); onConnected then confirms
          // sign-in.
          if (resultCode == RESULT_OK) {
              mGoogleApiClient.connect();
          } else {
              // Bring up an error dialog to alert the user that sign-in
              // failed.
              BaseGameUtils.showActivityResultError(this,requestCode,resultCode, R.string.signin_failure);
          }
      }
  }
    /**
     * Called when sign-out button is clicked.
     */

    public void  signOutclicked(View v) {
        // The views switch at once; the real sign-out only runs if the client is connected at this
        // moment.
        mSignInClicked = false;
        isConnected = false;
       ImageView signIn = (ImageView) findViewById(R.id.signIn);
     ImageView signOut = (ImageView) findViewById(R.id.signOut);
	    signIn.setVisibility(View.VISIBLE);
	    signOut.setVisibility(View.GONE);
        // Skips Games.signOut when no connection exists.
        if (isSignedIn()) {
            Games.signOut(mGoogleApiClient);
        }
    }
    /* Called when sign in button is clicked. */
    public void  signInClicked(View v) {
     // Shows the signed-in view before the connection finishes; if it fails, the timer's next
     // five-second check shows the sign-in image again.
     mSignInClicked = true;
     isConnected = true;
     ImageView signIn = (ImageView) findViewById(R.id.signIn);
   ImageView signOut = (ImageView) findViewById(R.id.signOut);
	    signIn.setVisibility(View.GONE);
	    signOut.setVisibility(View.VISIBLE);
	    mGoogleApiClient.connect();
    }

    /**
   * Check if user is signed in.
   */
   public static boolean  isSignedIn() {
               // Reports the live client state, which can differ from the isConnected flag the
               // click handlers set ahead of time.
               return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
       }
   
   /**
    * Checks every threshold on each call and asks to unlock each one met, so already unlocked
    * achievements are sent again; it needs a connected client, which its callers check first.
    */
   public void  achvievements() { 
	   //check for in-store achievement
	   SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
	   //global achivevemnts
	   if(clicks>=100){
			// Click thresholds run 100, 5000, 20000 and 100000, each with its own achievement
			// string.
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_click1));
		}//end of 100click
	   if(clicks>=5000){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_click2));
		}//end of 5000click
	   if(clicks>=20000){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_click4));
		}//end of 20000click
	   if(clicks>=100000){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_click3));
		}//end of 100000click
	   if(totalMoney>=500){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_rupee1));
		}//500_rupees
	   if(totalMoney>=1000000){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_rupee2));
		}//1_million rupees
	   if(totalMoney>=1000000000){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_rupee3));
		}//1_milliardie rupee
	   if(totalMoney>=Long.parseLong("133700000000")){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.achievement_rupee4));
		}//133.7 billion rupees
	   // Only true at the top level, 10, where levelUp stops.
	   if(level==10){
		   Games.Achievements.unlock(mGoogleApiClient, getString(R.string.max_level));
	   }
	   // Amounts bought per upgrade come from the "upgrades" preferences, defaulting to 0;
	   // upgrades 1 to 4 and 6 to 8 have steps at 20, 100 and 200, the others only at 20 and 100.
	   if(storage.getLong("1amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount1));
		}//1st_20
	   if(storage.getLong("1amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount2));
		}//1st_100
	   if(storage.getLong("1amount", 0)>=200){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount3));
		}//1st_200
	   if(storage.getLong("2amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount4));
		}//2st_20
	   if(storage.getLong("2amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount5));
		}//2st_100
	   if(storage.getLong("2amount", 0)>=200){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount6));
		}//2st_200
	   if(storage.getLong("3amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount7));
		}//3st_20
	   if(storage.getLong("3amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount8));
		}//3st_100
	   if(storage.getLong("3amount", 0)>=200){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount9));
		}//3st_200
	   if(storage.getLong("4amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount10));
		}//4st_20
	   if(storage.getLong("4amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount11));
		}//4st_100
	   if(storage.getLong("4amount", 0)>=200){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount12));
		}//4st_200
	   if(storage.getLong("5amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount13));
		}//5st_20
	   if(storage.getLong("5amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount14));
		}//5st_100
	   if(storage.getLong("9amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount15));
		}//9st_20
	   if(storage.getLong("9amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount16));
		}//9st_100
	   if(storage.getLong("10amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount17));
		}//10st_20
	   if(storage.getLong("10amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount18));
		}//10st_100
	   if(storage.getLong("6amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount19));
		}//6st_20
	   if(storage.getLong("6amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount20));
		}//6st_100
	   if(storage.getLong("6amount", 0)>=200){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount21));
		}//6st_200
	   if(storage.getLong("7amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount22));
		}//7st_20
	   if(storage.getLong("7amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount23));
		}//7st_100
	   if(storage.getLong("7amount", 0)>=200){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount24));
		}//7st_200
	   if(storage.getLong("8amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount25));
		}//8st_20
	   if(storage.getLong("8amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount26));
		}//8st_100
	   if(storage.getLong("8amount", 0)>=200){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount27));
		}//8st_200
	   if(storage.getLong("11amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount28));
		}//11st_20
	   if(storage.getLong("11amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount29));
		}//11st_100
	   if(storage.getLong("12amount", 0)>=20){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount30));
		}//12st_20
	   if(storage.getLong("12amount", 0)>=100){
			Games.Achievements.unlock(mGoogleApiClient, getString(R.string.amount31));
		}//12st_100
   }

   /**
    * Sends five values, each to its own leaderboard; callers check the connection first.
    */
   public void  submitScore() { 
	   //Submit scores to the leaderboards
  	Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_clicks),clicks);
 	Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_perclick), clickValue);
 	// The per-second board gets income with the clickBonus added, e.g. 10 per second at a bonus of
 	// 0.5 gives 15.
 	Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_persecond),(long)(secondValue*(1+Helper.clickBonus(clickerBonus, clicks))));
 	Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_rupees), totalMoney);
 	// The bonus is sent as a whole percentage: a clickBonus of 0.25 becomes 25.
 	Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_bonus), (int) (100*Helper.clickBonus(clickerBonus, clicks)));
   }

	/**Saves all values in shared preferences**/
	public void saveStats(){
		// Writes all fields through one editor so they land in a single commit.
		SharedPreferences storage = getSharedPreferences("stats", MODE_PRIVATE);
		SharedPreferences.Editor editor = storage.edit();
		
		// Resetting here is what keeps the timer's counter==5 check firing every five ticks.
		counter = 0;
		
		//putting all values in shared prefs
		editor.putLong("current", currentMoney);
		editor.putLong("total", totalMoney);
		editor.putLong("click", clickValue);
		editor.putLong("second", secondValue);
		editor.putInt("level", level);
		editor.putLong("totalClick", clicks);
		editor.putInt("clickerBonus", clickerBonus);
		
		 //saves highscore
		   if(storage.getLong("maxMoney",0)<totalMoney)editor.putLong("maxMoney", totalMoney);
		   // Best records only ever rise: each is written only when the current value beats the
		   // stored one, which starts at 0.
		   if(storage.getLong("maxSecond",0)<((int) (secondValue*(Helper.clickBonus(clickerBonus, clicks)+1))))editor.putLong("maxSecond", (long) (secondValue*(Helper.clickBonus(clickerBonus, clicks)+1)));
		   if(storage.getLong("maxClick",0)<clickValue)editor.putLong("maxClick", clickValue);

		// commit() writes synchronously, so the values are on disk before the next tick.
		editor.commit();	//save all those to shared prefs
	}
	
	/**Retreaving info from shared prefs**/
	public void readStats(){
		// Defaults apply on first launch: every value 0 except clickValue, which starts at 1 so
		// taps earn something.
		SharedPreferences storage = getSharedPreferences("stats", MODE_PRIVATE);
		currentMoney = storage.getLong("current", 0);
		totalMoney = storage.getLong("total", 0);
		clickValue = storage.getLong("click", 1);
		secondValue = storage.getLong("second", 0);
		level = storage.getInt("level", 0);
		clicks = storage.getLong("totalClick", 0);
		clickerBonus = storage.getInt("clickerBonus", 0);

		//change backgrounds
		if(level>3&&level<6){
			// Levels 4–5 use bg2, 6–7 bg3 and 8 or more bg4; levels 0–3 keep the layout's own
			// background.
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.RL);
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg2));
		}
		if(level>5&&level<8){
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.RL);
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg3));
		}
		if(level>=8){
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.RL);
			rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg4));
		}
	}
	
	
	/**Recalculates the upgrade values in shared prefs**/
	public void refresh(){
		// Runs its body only once per install: after "refresh0" is set to 1 in "stats", later
		// calls do nothing.
		SharedPreferences store = getSharedPreferences("stats", MODE_PRIVATE);
		SharedPreferences.Editor edit = store.edit();
		//Check refresh + changes stats when changes made
		if(store.getInt("refresh0", 0)==0){
			// Both commits sit inside this block, so nothing here is written once the flag is set.
			edit.putInt("refresh0",1); //one time change of stats
			// Resets the stored level to 0 on this one-time pass, before readStats loads it.
			edit.putInt("level", 0);
	//upgrades shared prefs//
		SharedPreferences storage = getSharedPreferences("upgrades", MODE_PRIVATE);
		SharedPreferences.Editor editor = storage.edit();
		// Base prices come from static fields on Upgrades and are multiplied by that upgrade's
		// growth rate once per unit owned.
		long one = Upgrades.einsPreis;
		long two = Upgrades.zweiPreis;
		long three = Upgrades.dreiPreis;
		long four = Upgrades.vierPreis;
		long five = Upgrades.fuenfPreis;
		long six = Upgrades.sechsPreis;
		long seven = Upgrades.siebenPreis;
		long eight = Upgrades.achtPreis;
		long nine = Upgrades.neunPreis;
		long ten = Upgrades.zehnPreis;
		long eleven = Upgrades.elfPreis;
		long twelve =  Upgrades.zwoelfPreis;
		
		// Worked example: base 100, growth 1.15 and 2 owned give (long)(100 * 1.3225) = 132; with
		// none owned the else branch stores the base price, the same as a power of 0.
		if(storage.getLong("1amount", 0)>0){
		editor.putLong("1price", (long) (one*Math.pow(Upgrades.einsAnstieg, storage.getLong("1amount", 0))));}
		else editor.putLong("1price", one);
		
		if(storage.getLong("2amount", 0)>0){
		editor.putLong("2price", (long) (two*Math.pow(Upgrades.zweiAnstieg, storage.getLong("2amount", 0))));}
		else editor.putLong("2price", two);
		
		if(storage.getLong("3amount", 0)>0){
		editor.putLong("3price", (long) (three*Math.pow(Upgrades.dreiAnstieg, storage.getLong("3amount", 0))));}
		else editor.putLong("3price", three);
		
		if(storage.getLong("4amount", 0)>0){
		editor.putLong("4price", (long) (four*Math.pow(Upgrades.vierAnstieg, storage.getLong("4amount", 0))));}
		else editor.putLong("4price", four);
		
		if(storage.getLong("5amount", 0)>0){
		editor.putLong("5price", (long) (five*Math.pow(Upgrades.fuenfAnstieg, storage.getLong("5amount", 0))));}
		else editor.putLong("5price", five);
		
		if(storage.getLong("6amount", 0)>0){
		editor.putLong("6price", (long) (six*Math.pow(Upgrades.sechsAnstieg, storage.getLong("6amount", 0))));}
		else editor.putLong("6price", six);
		
		if(storage.getLong("7amount", 0)>0){
		editor.putLong("7price", (long) (seven*Math.pow(Upgrades.siebenAnstieg, storage.getLong("7amount", 0))));}
		else editor.putLong("7price", seven);
		
		if(storage.getLong("8amount", 0)>0){
		editor.putLong("8price", (long) (eight*Math.pow(Upgrades.achtAnstieg, storage.getLong("8amount", 0))));}
		else editor.putLong("8price", eight);
		
		if(storage.getLong("9amount", 0)>0){
		editor.putLong("9price", (long) (nine*Math.pow(Upgrades.neunAnstieg, storage.getLong("9amount", 0))));}
		else editor.putLong("9price", nine);
		
		if(storage.getLong("10amount", 0)>0){
		editor.putLong("10price", (long) (ten*Math.pow(Upgrades.zehnAnstieg, storage.getLong("10amount", 0))));}
		else editor.putLong("10price", ten);
		
		if(storage.getLong("11amount", 0)>0){
		editor.putLong("11price", (long) (eleven*Math.pow(Upgrades.elfAnstieg, storage.getLong("11amount", 0))));}
		else editor.putLong("11price", eleven);
		
		if(storage.getLong("12amount", 0)>0){
		editor.putLong("12price", (long) (twelve*Math.pow(Upgrades.zwoelfAnstieg, storage.getLong("12amount", 0))));}
		else editor.putLong("12price", twelve);
		
    //save how much they are worth
    	editor.putLong("1value", (long) (Upgrades.einsWert*Math.pow(2, storage.getInt("1level",0))));
    	// Each upgrade level doubles its value: a base worth 5 at upgrade level 3 is stored as 5 *
    	// 8 = 40.
    	editor.putLong("2value", (long) (Upgrades.zweiWert*Math.pow(2, storage.getInt("2level",0))));
    	editor.putLong("3value", (long) (Upgrades.dreiWert*Math.pow(2, storage.getInt("3level",0))));
    	editor.putLong("4value", (long) (Upgrades.vierWert*Math.pow(2, storage.getInt("4level",0))));
    	editor.putLong("5value", (long) (Upgrades.fuenfWert*Math.pow(2, storage.getInt("5level",0))));
    	editor.putLong("6value", (long) (Upgrades.sechsWert*Math.pow(2, storage.getInt("6level",0))));
    	editor.putLong("7value", (long) (Upgrades.siebenWert*Math.pow(2, storage.getInt("7level",0))));
    	editor.putLong("8value", (long) (Upgrades.achtWert*Math.pow(2, storage.getInt("8level",0))));
    	editor.putLong("9value", (long) (Upgrades.neunWert*Math.pow(2, storage.getInt("9level",0))));
    	editor.putLong("10value", (long) (Upgrades.zehnWert*Math.pow(2, storage.getInt("10level",0))));
    	editor.putLong("11value", (long) (Upgrades.elfWert*Math.pow(2, storage.getInt("11level",0))));
    	editor.putLong("12value", (long) (Upgrades.zwoelfWert*Math.pow(2, storage.getInt("12level",0))));
    //additional prices because of level up
    	editor.putLong("1levelprice", (long) (LevelUp.getEinsVale()*Math.pow(3, storage.getInt("1level",0))));
    	// Level-up prices grow threefold per level: a base of 1000 at level 2 becomes 9000.
    	editor.putLong("2levelprice", (long) (LevelUp.getZweiVale()*Math.pow(3, storage.getInt("2level",0))));
    	editor.putLong("3levelprice", (long) (LevelUp.getDreiVale()*Math.pow(3, storage.getInt("3level",0))));
    	editor.putLong("4levelprice", (long) (LevelUp.getVierVale()*Math.pow(3, storage.getInt("4level",0))));
    	editor.putLong("5levelprice", (long) (LevelUp.getFuenfVale()*Math.pow(3, storage.getInt("5level",0))));
    	editor.putLong("6levelprice", (long) (LevelUp.getSechsVale()*Math.pow(3, storage.getInt("6level",0))));
    	editor.putLong("7levelprice", (long) (LevelUp.getSiebenVale()*Math.pow(3, storage.getInt("7level",0))));
    	editor.putLong("8levelprice", (long) (LevelUp.getAchtVale()*Math.pow(3, storage.getInt("8level",0))));
    	editor.putLong("9levelprice", (long) (LevelUp.getNeunVale()*Math.pow(3, storage.getInt("9level",0))));
    	editor.putLong("10levelprice", (long) (LevelUp.getZehnVale()*Math.pow(3, storage.getInt("10level",0))));
    	editor.putLong("11levelprice", (long) (LevelUp.getElfVale()*Math.pow(3, storage.getInt("11level",0))));
    	editor.putLong("12levelprice", (long) (LevelUp.getZwoelfVale()*Math.pow(3, storage.getInt("12level",0))));

		// Upgrade figures are committed before the one-time flag, so the flag is only stored when
		// this pass has written its results.
		editor.commit();
		edit.commit();
		}
	}
	
	/**Refreshes main top thing**/
	public void refreshTop(){
		// Rebuilds the header from the static state; called by every timer tick, while taps update
		// only the current-money line.
		TextView totals = (TextView)findViewById(R.id.totals);
		TextView second = (TextView)findViewById(R.id.second);
		TextView levelView = (TextView)findViewById(R.id.level);
		TextView click = (TextView)findViewById(R.id.clickMoney);
		TextView percent = (TextView)findViewById(R.id.percent);

		totals.setText("Current: "+Helper.shortenNumber(currentMoney));
		// The percentage is the streak-independent clickBonus, e.g. 0.25 shows as (+25%).
		second.setText("per Second: "+Helper.shortenNumber((int) secondValue)+" (+"+(int)(100*Helper.clickBonus(clickerBonus, clicks))+"%)");
		click.setText("per Click: "+Helper.shortenNumber((long) (clickValue*bonus)));
		levelView.setText("Level: "+level);

		if(level<10){
		// Progress toward the next level: a total of 7,500,000 at level 1 against levels[1] =
		// 15,000,000 shows (50%); level 10 has no entry, so it shows maxed out instead.
		percent.setText(" ("+(long)(((double)totalMoney/levels[level])*100)+"%)");
		}
		else percent.setText("(Maxed out)");

	}
	
	/**Checks for level up**/
	public void levelUp(){
		// The else-if chain raises level by at most one per pass, and only when the current level
		// is below the rung and the total passes its goal; the recursive call at the end lets a
		// big jump climb several levels at once.
		boolean leveled=false;
		// Comparisons are strict: a total equal to a goal does not level up.
		if(level<1&&totalMoney>levels[0]){
				level++;
				leveled=true;
				startActivity(new Intent(this,GotLeveled.class));
		}
		else if(level<2&&totalMoney>levels[1]){
				level++;
				leveled=true;
				startActivity(new Intent(this,GotLeveled.class));
		}
		else if(level<3&&totalMoney>levels[2]){
				level++;
				leveled=true;
				startActivity(new Intent(this,GotLeveled.class));
		}
		else if(level<4&&totalMoney>levels[3]){
				level++;
				leveled=true;
				startActivity(new Intent(this,GotLeveled.class));
				// Backgrounds change on reaching levels 4, 6 and 8, the same split readStats uses
				// when loading.
				RelativeLayout rl = (RelativeLayout) findViewById(R.id.RL);
				rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg2));
		}
		else if(level<5&&totalMoney>levels[4]){
				level++;
				leveled=true;
				startActivity(new Intent(this,GotLeveled.class));
		}
		else if(level<6&&totalMoney>levels[5]){
				level++;
				leveled=true;
				startActivity(new Intent(this,GotLeveled.class));
				RelativeLayout rl = (RelativeLayout) findViewById(R.id.RL);
				rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg3));
		}
		else if(level<7&&totalMoney>levels[6]){
				level++;
				leveled=true;
				startActivity(new Intent(this,GotLeveled.class));
		}
		else if(level<8&&totalMoney>levels[7]){
				level++;
				leveled=true;
				startActivity(new Intent(this,GotLeveled.class));
				RelativeLayout rl = (RelativeLayout) findViewById(R.id.RL);
				rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg4));
		}
		else if(level<9&&totalMoney>levels[8]){
				level++;
				leveled=true;
				startActivity(new Intent(this,GotLeveled.class));
		}
		else if(level<10&&totalMoney>levels[9]){
				level++;
				leveled=true;
				startActivity(new Intent(this,GotLeveled.class));
		}
		// Recursion stops once no rung applies, at the latest at level 10, so it goes at most ten
		// calls deep; each step up also opens its own GotLeveled screen.
		if(leveled==true)levelUp();
	}
	
	/**Checks for bonus***/
	public void bonus(){
		// Called every fifth tick to score the window that just ended.
		ImageView indi = (ImageView) findViewById(R.id.indicator);
		// A window of 20 or more taps raises the streak and keeps the current multiplier; any
		// weaker window drops it.
		if(bonuscounter>=20){ //if clicked 20 times in 5 seconds
		bonuscounter=0;
		stage++;
		// Multiplier steps: 1.5 after the first good window and 2 after the fourth, so four
		// straight windows of 20 taps (20 seconds) reach the top; stages 2, 3 and above 4 keep the
		// last value.
		if(stage==1){
			bonus=1.5;
			indi.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fairy_transform));
			indi.setImageResource(R.drawable.greatfairy);
			}
		// Stage keeps climbing past 4, but only stage values 1 and 4 change the multiplier or the
		// indicator image.
		if(stage==4){
			bonus=2;
			indi.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fairy_transform));
			indi.setImageResource(R.drawable.normalfairy);
			}
		}
		//if the player didn't click enough times the counter resets
		else {
		// One weak window resets both the multiplier and the streak.
		bonuscounter=0;
		bonus=1;
		// The shrink animation only plays when there was a streak to lose.
		if(stage!=0){
		indi.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fairy_transform));
		indi.setImageResource(R.drawable.smallfairy);
		}
		stage=0;
		}
	}
	
	/**What to do on triforce click**/
	public void onTrifoceClick(View v){
		// Handler for the main tap image: plays one random popup animation, then credits the tap.
		ImageView popup1 = (ImageView) findViewById(R.id.popup1);
		ImageView popup2 = (ImageView) findViewById(R.id.popup2);
		ImageView popup3 = (ImageView) findViewById(R.id.popup3);
		ImageView popup4 = (ImageView) findViewById(R.id.popup4);
		ImageView popup5 = (ImageView) findViewById(R.id.popup5);
		ImageView popup6 = (ImageView) findViewById(R.id.popup6);
		ImageView popup7 = (ImageView) findViewById(R.id.popup7);
		ImageView popup8 = (ImageView) findViewById(R.id.popup8);
		ImageView popup9 = (ImageView) findViewById(R.id.popup9);
		ImageView popup10 = (ImageView) findViewById(R.id.popup10);
		ImageView popup11 = (ImageView) findViewById(R.id.popup11);
		ImageView popup12 = (ImageView) findViewById(R.id.popup12);
		ImageView popup13 = (ImageView) findViewById(R.id.popup13);
		ImageView popup14 = (ImageView) findViewById(R.id.popup14);
		ImageView popup15 = (ImageView) findViewById(R.id.popup15);
		ImageView popup16 = (ImageView) findViewById(R.id.popup16);
		ImageView popup17 = (ImageView) findViewById(R.id.popup17);
		ImageView popup18 = (ImageView) findViewById(R.id.popup18);
		ImageView popup19 = (ImageView) findViewById(R.id.popup19);
		ImageView popup20 = (ImageView) findViewById(R.id.popup20);
		ImageView popup21 = (ImageView) findViewById(R.id.popup21);
		ImageView popup22 = (ImageView) findViewById(R.id.popup22);

		// The pressed image plays its tap animation on every call.
		v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
		
		// Math.random() is in [0, 1), so x is 0 to 21, and exactly one of the 22 checks below
		// matches.
		int x = (int) Math.floor(Math.random() * 22);
		if(x==0){
		popup1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==1){
		popup2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==2){
		popup3.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==3){
		popup4.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==4){
		popup5.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}
		if(x==5){
		popup6.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}
		if(x==6){
		popup7.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}
		if(x==7){
		popup8.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==8){
		popup9.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==9){
		popup10.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}
		if(x==10){
		popup11.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}
		if(x==11){
		popup12.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}
		if(x==12){
		popup13.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==13){
		popup14.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==14){
		popup15.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}
		if(x==15){
		popup16.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}
		if(x==16){
		popup17.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==17){
		popup18.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==18){
			popup19.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}
		if(x==19){
			popup20.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup2));
		}
		if(x==20){
			popup21.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}
		if(x==21){
			popup22.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rupee_popup));
		}

		//countsclicks
		TextView totals = (TextView)findViewById(R.id.totals);
		// Counts toward the current five-second streak window scored by bonus().
		bonuscounter++; //bonus counter
		clicks+=1;
		// A tap earns clickValue times the streak multiplier, truncated: clickValue 3 at 1.5 gives
		// 4.
		currentMoney=currentMoney+((long) (clickValue*bonus)); //adds current money
		totalMoney=totalMoney+((long) (clickValue*bonus));

		totals.setText("Current: "+Helper.shortenNumber(currentMoney));	
	}
	
	/**What to do when you click upgrades**/
	public void onUpgradeClick(View v){
		// The pressed image animates before the Upgrades screen opens.
		v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
		startActivity(new Intent (this, Upgrades.class));
	}
	
	/**
	 * Called from onPause; stores the time in whole seconds since the epoch.
	 */
	public void saveCurrentTime(){
	//saves time used for background earn
	SharedPreferences storage = getSharedPreferences("timestamp", MODE_PRIVATE);
	SharedPreferences.Editor editor = storage.edit();
	Date date = new Date();
	// Dividing by 1000 turns milliseconds into seconds, matching the arithmetic in
	// getBackgroundRupees.
	long tmp = date.getTime()/1000;
	editor.putLong("savedTime", tmp);
	editor.commit();
	}
	
	/**
	 * Called from onResume and pairs with saveCurrentTime: the earnings cover the time between the
	 * last pause and now.
	 */
	public void getBackgroundRupees(){
		//gives user rupee earned in background
		SharedPreferences storage = getSharedPreferences("timestamp", MODE_PRIVATE);
		Date date = new Date();
		// Away time is paid at a fifth, truncated: 100 seconds away gives 20; with no saved time
		// the default is now, giving 0.
		long seconds = (long) ((date.getTime()/1000 - storage.getLong("savedTime", date.getTime()/1000))*0.2);
		// Uses the raw secondValue without clickBonus: 20 paid seconds at 10 per second give 200.
		seconds=seconds*secondValue;

		currentMoney=currentMoney+seconds;
		totalMoney = totalMoney+seconds;
		
		String tmp = "You earned "+ Helper.shortenNumber(seconds)+" Rupees in background.";
		// The toast appears on every resume, even when the amount is 0.
		Toast toast = Toast.makeText(getApplicationContext(), tmp, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER | Gravity.CENTER , 0,0);
		toast.show();
	}
	/** when app is closing and going to background**/ 
		public void onPause(){
			// Stores the time first so the next resume can pay out the gap.
			super.onPause();
			saveCurrentTime();
			// The timer keeps running while paused, but with background at 0 the main income
			// formula adds nothing, so away time is only paid through getBackgroundRupees.
			background=bg;
		   if(isSignedIn())submitScore();
			
		System.out.println("Pause");
	}
	
	/****when app is resumed**/
	public void onResume(){
		// Pays out time away before restoring the full multiplier.
		super.onResume();
		getBackgroundRupees(); 
		background=fg;
	    // Achievements are only checked here and on the achievements click, not on the timer.
	    if(isSignedIn()==true){
  	   achvievements();
      }
		
		// Resets submit to 1 on each resume.
		submit = 1;
		
		System.out.println("Resume");
	}
	
	/**When back button is pressed, cancel timer**/
	public void onBackPressed(){
		// Stops the timer before finishing so no tick runs on a closing screen.
		super.onBackPressed();
		timerHandler.removeCallbacks(timerRunnable);
	    if(isSignedIn())
	    {
		   submitScore();
	       // Scores are sent before disconnecting, since submitScore needs the client connected.
	       mGoogleApiClient.disconnect();
	    }
		System.out.println("Backpressed");
	    finish();
	}

	/**When the screen is destroyed, e.g. to be created anew, its timer stops with it**/
	protected void onDestroy(){
		// Removing the runnable stops the Handler from holding this activity and ticking after it
		// is gone.
		super.onDestroy();
		timerHandler.removeCallbacks(timerRunnable);
	}
	

	/**
	 * Checks achievements before opening the list so new unlocks show there; nothing happens when
	 * signed out.
	 */
	public void  onAchievementClick(View v){
		if(isSignedIn()==true){
		    if(isSignedIn()==true){
	    	   achvievements();
	       }
		// Request code 12 is not handled in onActivityResult.
		startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), 12);
		}
	}
	/**
	 * Sends fresh scores first so the boards show current values; request code 13 is not handled
	 * in onActivityResult.
	 */
	public void  onLeaderboardClick(View v){
		if(isSignedIn()==true){
		submitScore();
		startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), 13);
		}		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item){
		// Both menu paths open their screen only when connected; only the leaderboard path posts
		// scores first.
		int id = item.getItemId();
		if(id == R.id.leaderboard){
			if(isSignedIn()==true){
			submitScore();
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), 13);
			}
		}
		// Unlike onAchievementClick, this path does not run achvievements() before opening the
		// list.
		if(id == R.id.achievement && isSignedIn()){
			startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), 12);
		}	
		// Passes every item on to the base class, including the two handled here.
		return super.onOptionsItemSelected(item);
	}

    /**All Getters and Setters ****/
	public static long getCurrentMoney() {return currentMoney;}
	/**
	 * These setters write the static state directly; the next timer tick shows and saves the new
	 * values.
	 */
	public static void setCurrentMoney(long current) {currentMoney = current;}

	public static long getTotalMoney() {return totalMoney;	}
	public static void setTotalMoney(long total) {totalMoney = total;}

	public static long getClickValue() {return clickValue;	}
	public static void setClickValue(long click	) {clickValue = click;}

	public static long getSecondValue() {return secondValue;}
	public static void setSecondValue(long second) {secondValue = second;}

	public static int getLevel() {return level;}
	public static void setLevel(int lvl) {level = lvl;}
	/**
	 * Clicks have a getter but no setter, so only taps here and readStats change the count.
	 */
	public static long getClicks(){return clicks;}

	

}//end class
