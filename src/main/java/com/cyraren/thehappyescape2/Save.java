/*
 * Save copies the game-state fields held in the app-wide Global object to and from one private
 * SharedPreferences file named after the app's name string. That file holds two slots: the plain
 * keys written by onSave and read by onLoad, and the keys ending in "onStop" or "Stop" written by
 * onSaveonStop and read by onLoadonStop, which also carry the sound and chime flags. Both load
 * methods overwrite Global, then start GameActivity and finish the activity that built this Save.
 * onClear empties the whole file, so it removes both slots at once.
 */
package com.cyraren.thehappyescape2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.Toast;

public class Save {
	
	/**
	 * The load methods launch GameActivity from this activity and then finish it, so a Save must
	 * be built by a live Activity.
	 */
	Activity activity;
	/**
	 * Application context taken from the activity; used to open the preferences file and to show
	 * the toasts.
	 */
	Context context;
	/**
	 * The cast in the constructor holds only if the manifest names Global as the application
	 * class; otherwise it throws ClassCastException.
	 */
	Global global;
	
	/**
	 * One preferences file holds both slots and the sound settings.
	 */
	SharedPreferences pref;
    /**
     * Reassigned by each save or clear method; pref.edit() returns a fresh editor each time, so no
     * call carries over an earlier call's pending changes.
     */
    SharedPreferences.Editor edit;

	    /**
	     * Calls getApplicationContext, getApplication and getResources at once, so the activity
	     * must already have its context when a Save is built.
	     */
	    public Save(Activity activity) {
	        this.activity = activity;
	        context = activity.getApplicationContext();
	        global = (Global)activity.getApplication();
	        
			// The file name comes from the app_name string. Changing that string points saves at a
			// new, empty file, and a localized app_name gives each locale its own file.
			Resources resource = activity.getResources(); 
			String appName = resource.getString(R.string.app_name);

			// MODE_PRIVATE keeps the file readable only by this app.
			pref = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
	    }
	    
	    /**
	     * Writes the manual slot, then plays the chime if it is enabled and shows a toast. Only
	     * game progress is written; sound, chime and screen fields such as back, selected or
	     * sceneBack are not saved.
	     */
	    public void onSave(){
	    	//データの保存 (変数の値に名前をつけて保存)
	        edit = pref.edit();

	        // The key is "first" while the field is first_stage. onLoad must read the same key,
	        // and any key renamed here must also be renamed there.
	        edit.putInt("first",global.first_stage);	        
	        edit.putInt("item1",global.item1);
	        edit.putInt("item2",global.item2);
	        edit.putInt("item3",global.item3);
	        edit.putInt("item4",global.item4);
	        edit.putInt("item5",global.item5);
	        edit.putInt("item6",global.item6);
	        edit.putInt("item7",global.item7);
	        edit.putInt("item8",global.item8);
	        edit.putInt("item9",global.item9);
	        edit.putInt("item10",global.item10);
	        edit.putInt("item11",global.item11);
	        edit.putInt("item12",global.item12);
	        edit.putInt("item13",global.item13);
	        edit.putInt("item14",global.item14);
	        edit.putInt("item15",global.item15);
	        edit.putInt("item16",global.item16);
	        edit.putInt("hc",global.hc);
	        edit.putInt("shp",global.shp);
	        edit.putInt("hc1",global.hc1);
	        edit.putInt("hc2",global.hc2);
	        edit.putInt("hc3",global.hc3);
	        edit.putInt("hc4",global.hc4);
	        edit.putInt("hc5",global.hc5);
	        edit.putInt("hc6",global.hc6);
	        edit.putInt("hc7",global.hc7);
	        edit.putInt("hc8",global.hc8);
	        edit.putInt("hc9",global.hc9);
	        edit.putInt("hc10",global.hc10);
	        edit.putInt("match",global.match);
	        edit.putInt("cocap",global.cocap);
	        edit.putInt("piano",global.piano);
	        edit.putInt("coffee",global.coffee);
	        edit.putInt("cake",global.cake);
	        edit.putInt("kaba",global.kaba);
	        edit.putInt("cakea",global.cakea);
	        edit.putInt("cakeb",global.cakeb);
	        edit.putInt("cakec",global.cakec);
	        edit.putInt("caked",global.caked);
	        edit.putInt("bd1",global.bd1);
	        edit.putInt("bd2a",global.bd2a);
	        edit.putInt("bd2b",global.bd2b);
	        edit.putInt("bd2c",global.bd2c);	      
	        edit.putInt("bd3a",global.bd3a);
	        edit.putInt("bd3b",global.bd3b);
	        edit.putInt("bd3c",global.bd3c);	        
	        edit.putInt("dr",global.dr);
	        edit.putInt("pg",global.pg);
	        edit.putInt("kg",global.kg);
	        // The two attempt strings are stored with putString, so they must be read back with
	        // getString; reading them with getInt would throw ClassCastException.
	        edit.putString("kgpass",global.kgpass);
	        edit.putInt("bed",global.bed);
	        edit.putInt("kona",global.kona);
	        edit.putInt("mil",global.mil);
	        edit.putInt("bx",global.bx);
	        edit.putString("bxpass",global.bxpass);
	        edit.putInt("pianolock",global.pianolock);
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, so the toast shows before the data is on disk and a write failure is not
			// reported here.
			edit.apply();
			// chmStart releases any earlier chime player first, so quick repeated saves restart
			// the sound instead of stacking players.
			if(global.chime) global.chmStart();
			Toast.makeText(context,"Save Success", Toast.LENGTH_SHORT).show();
	    }
	    /**
	     * Copies the manual slot back into Global, then opens GameActivity and finishes the
	     * caller. A key never written yields the default given in its getInt call. On a fresh
	     * install every field loads as 0 except pg and first_stage, which load as 1.
	     */
	    public void onLoad(){
	    	//データの呼び出し(変数に値を入れる)
	        global.first_stage = pref.getInt("first", 1);
	        global.item1 = pref.getInt("item1", 0);
	        global.item2 = pref.getInt("item2", 0);
	        global.item3 = pref.getInt("item3", 0);
	        global.item4 = pref.getInt("item4", 0);
	        global.item5 = pref.getInt("item5", 0);
	        global.item6 = pref.getInt("item6", 0);
	        global.item7 = pref.getInt("item7", 0);
	        global.item8 = pref.getInt("item8", 0);
	        global.item9 = pref.getInt("item9", 0);
	        global.item10 = pref.getInt("item10", 0);
	        global.item11 = pref.getInt("item11", 0);
	        global.item12 = pref.getInt("item12", 0);
	        global.item13 = pref.getInt("item13", 0);
	        global.item14 = pref.getInt("item14", 0);
	        global.item15 = pref.getInt("item15", 0);
	        global.item16 = pref.getInt("item16", 0);
	        global.hc = pref.getInt("hc", 0);
	        global.shp = pref.getInt("shp", 0);
	        global.hc1 = pref.getInt("hc1", 0);
	        global.hc2 = pref.getInt("hc2", 0);
	        global.hc3 = pref.getInt("hc3", 0);
	        global.hc4 = pref.getInt("hc4", 0);
	        global.hc5 = pref.getInt("hc5", 0);
	        global.hc6 = pref.getInt("hc6", 0);
	        global.hc7 = pref.getInt("hc7", 0);
	        global.hc8 = pref.getInt("hc8", 0);
	        global.hc9 = pref.getInt("hc9", 0);
	        global.hc10 = pref.getInt("hc10", 0);
	        global.match = pref.getInt("match", 0);
	        global.cocap = pref.getInt("cocap", 0);
	        global.piano = pref.getInt("piano", 0);
	        global.coffee = pref.getInt("coffee", 0);
	        global.cake = pref.getInt("cake", 0);
	        global.kaba = pref.getInt("kaba", 0);
	        global.cakea = pref.getInt("cakea", 0);
	        global.cakeb = pref.getInt("cakeb", 0);
	        global.cakec = pref.getInt("cakec", 0);
	        global.caked = pref.getInt("caked", 0);
	        global.bd1 = pref.getInt("bd1", 0);
	        global.bd2a = pref.getInt("bd2a", 0);
	        global.bd2b = pref.getInt("bd2b", 0);
	        global.bd2c = pref.getInt("bd2c", 0);
	        global.bd3a = pref.getInt("bd3a", 0);
	        global.bd3b = pref.getInt("bd3b", 0);
	        global.bd3c = pref.getInt("bd3c", 0);
	        global.dr = pref.getInt("dr", 0);
	        global.pg = pref.getInt("pg", 1);
	        global.kg = pref.getInt("kg", 0);
	        global.kgpass = pref.getString("kgpass", "");	        
	        global.bed = pref.getInt("bed", 0);
	        global.kona = pref.getInt("kona", 0);
	        global.mil = pref.getInt("mil", 0);
	        global.bx = pref.getInt("bx", 0);
	        global.bxpass = pref.getString("bxpass", "");	
	        global.pianolock = pref.getInt("pianolock", 0);	        
			// The chime starts before the activity switch, so it plays over the change of screen.
			if(global.chime) global.chmStart();			
	    	// An explicit class name in this package is used. finish then removes the caller, so
	    	// Back from the game does not return to it.
	    	Intent mmIntent = new Intent();
	    	mmIntent.setClassName("com.cyraren.thehappyescape2", "com.cyraren.thehappyescape2.GameActivity");
	    	activity.startActivity(mmIntent);		
			activity.finish();
	    }
	    /**
	     * Writes the second slot under the onStop keys. Unlike onSave, it also stores the sound
	     * and chime flags, plays no chime, shows no toast, and does not write first_stage.
	     */
	    public void onSaveonStop(){
	    	//データの保存 (変数の値に名前をつけて保存)
	        edit = pref.edit();
	        
	        edit.putBoolean("soundonStop",global.sound);
	        edit.putBoolean("chmStop",global.chime);
	        // Key suffixes are not uniform: the item and hc keys end in "onStop", while the keys
	        // from match onward end in "Stop". onLoadonStop uses the same spellings, and the two
	        // lists must stay in step.
	        edit.putInt("item1onStop",global.item1);
	        edit.putInt("item2onStop",global.item2);
	        edit.putInt("item3onStop",global.item3);
	        edit.putInt("item4onStop",global.item4);
	        edit.putInt("item5onStop",global.item5);
	        edit.putInt("item6onStop",global.item6);
	        edit.putInt("item7onStop",global.item7);
	        edit.putInt("item8onStop",global.item8);
	        edit.putInt("item9onStop",global.item9);
	        edit.putInt("item10onStop",global.item10);
	        edit.putInt("item11onStop",global.item11);
	        edit.putInt("item12onStop",global.item12);
	        edit.putInt("item13onStop",global.item13);
	        edit.putInt("item14onStop",global.item14);
	        edit.putInt("item15onStop",global.item15);
	        edit.putInt("item16onStop",global.item16);
	        edit.putInt("hconStop",global.hc);
	        edit.putInt("shponStop",global.shp);
	        edit.putInt("hc1onStop",global.hc1);
	        edit.putInt("hc2onStop",global.hc2);
	        edit.putInt("hc3onStop",global.hc3);
	        edit.putInt("hc4onStop",global.hc4);
	        edit.putInt("hc5onStop",global.hc5);
	        edit.putInt("hc6onStop",global.hc6);
	        edit.putInt("hc7onStop",global.hc7);
	        edit.putInt("hc8onStop",global.hc8);
	        edit.putInt("hc9onStop",global.hc9);
	        edit.putInt("hc10onStop",global.hc10);
	        edit.putInt("matchStop",global.match);
	        edit.putInt("cocapStop",global.cocap);
	        edit.putInt("pianoStop",global.piano);
	        edit.putInt("coffeeStop",global.coffee);
	        edit.putInt("cakeStop",global.cake);
	        edit.putInt("kabaStop",global.kaba);
	        edit.putInt("cakeaStop",global.cakea);
	        edit.putInt("cakebStop",global.cakeb);
	        edit.putInt("cakecStop",global.cakec);
	        edit.putInt("cakedStop",global.caked);
	        edit.putInt("bd1Stop",global.bd1);
	        edit.putInt("bd2aStop",global.bd2a);
	        edit.putInt("bd2bStop",global.bd2b);
	        edit.putInt("bd2cStop",global.bd2c);	      
	        edit.putInt("bd3aStop",global.bd3a);
	        edit.putInt("bd3bStop",global.bd3b);
	        edit.putInt("bd3cStop",global.bd3c);	        
	        edit.putInt("drStop",global.dr);
	        edit.putInt("pgStop",global.pg);
	        edit.putInt("kgStop",global.kg);
	        edit.putString("kgpassStop",global.kgpass);
	        edit.putInt("bedStop",global.bed);
	        edit.putInt("konaStop",global.kona);
	        edit.putInt("milStop",global.mil);
	        edit.putInt("bxStop",global.bx);
	        edit.putString("bxpassStop",global.bxpass);
	        edit.putInt("pianolockStop",global.pianolock);
	        edit.apply();
	    }
	    /**
	     * Restores the second slot, then starts GameActivity and finishes the caller the same way
	     * onLoad does. With nothing saved, sound and chime load as true, pg as 1, the two strings
	     * as empty, and every other int as 0.
	     */
	    public void onLoadonStop(){
	    	//データの呼び出し(変数に値を入れる)
	        global.sound = pref.getBoolean("soundonStop",true);
	        global.chime = pref.getBoolean("chmStop", true);
	        global.item1 = pref.getInt("item1onStop", 0);
	        global.item2 = pref.getInt("item2onStop", 0);
	        global.item3 = pref.getInt("item3onStop", 0);
	        global.item4 = pref.getInt("item4onStop", 0);
	        global.item5 = pref.getInt("item5onStop", 0);
	        global.item6 = pref.getInt("item6onStop", 0);
	        global.item7 = pref.getInt("item7onStop", 0);
	        global.item8 = pref.getInt("item8onStop", 0);
	        global.item9 = pref.getInt("item9onStop", 0);
	        global.item10 = pref.getInt("item10onStop", 0);
	        global.item11 = pref.getInt("item11onStop", 0);
	        global.item12 = pref.getInt("item12onStop", 0);
	        global.item13 = pref.getInt("item13onStop", 0);
	        global.item14 = pref.getInt("item14onStop", 0);
	        global.item15 = pref.getInt("item15onStop", 0);
	        global.item16 = pref.getInt("item16onStop", 0);
	        global.hc = pref.getInt("hconStop", 0);
	        global.shp = pref.getInt("shponStop", 0);
	        global.hc1 = pref.getInt("hc1onStop", 0);
	        global.hc2 = pref.getInt("hc2onStop", 0);
	        global.hc3 = pref.getInt("hc3onStop", 0);
	        global.hc4 = pref.getInt("hc4onStop", 0);
	        global.hc5 = pref.getInt("hc5onStop", 0);
	        global.hc6 = pref.getInt("hc6onStop", 0);
	        global.hc7 = pref.getInt("hc7onStop", 0);
	        global.hc8 = pref.getInt("hc8onStop", 0);
	        global.hc9 = pref.getInt("hc9onStop", 0);
	        global.hc10 = pref.getInt("hc10onStop", 0);
	        global.match = pref.getInt("matchStop", 0);
	        global.cocap = pref.getInt("cocapStop", 0);
	        global.piano = pref.getInt("pianoStop", 0);
	        global.coffee = pref.getInt("coffeeStop", 0);
	        global.cake = pref.getInt("cakeStop", 0);
	        global.kaba = pref.getInt("kabaStop", 0);
	        global.cakea = pref.getInt("cakeaStop", 0);
	        global.cakeb = pref.getInt("cakebStop", 0);
	        global.cakec = pref.getInt("cakecStop", 0);
	        global.caked = pref.getInt("cakedStop", 0);
	        global.bd1 = pref.getInt("bd1Stop", 0);
	        global.bd2a = pref.getInt("bd2aStop", 0);
	        global.bd2b = pref.getInt("bd2bStop", 0);
	        global.bd2c = pref.getInt("bd2cStop", 0);
	        global.bd3a = pref.getInt("bd3aStop", 0);
	        global.bd3b = pref.getInt("bd3bStop", 0);
	        global.bd3c = pref.getInt("bd3cStop", 0);
	        global.dr = pref.getInt("drStop", 0);
	        // pg is the only int in this slot whose default is 1, which matches its starting value
	        // in Global.
	        global.pg = pref.getInt("pgStop", 1);
	        global.kg = pref.getInt("kgStop", 0);
	        global.kgpass = pref.getString("kgpassStop", "");
	        global.bed = pref.getInt("bedStop", 0);
	        global.kona = pref.getInt("konaStop", 0);
	        global.mil = pref.getInt("milStop", 0);
	        global.bx = pref.getInt("bxStop", 0);
	        global.bxpass = pref.getString("bxpassStop", "");
	        global.pianolock = pref.getInt("pianolockStop", 0);        
	        // After the fields are read, reshantei and first_stage are set to 1 whatever the slot
	        // held. first_stage is not stored in this slot at all.
	        global.reshantei=1;
			global.first_stage=1;
	    	Intent mmIntent = new Intent();
	    	mmIntent.setClassName("com.cyraren.thehappyescape2", "com.cyraren.thehappyescape2.GameActivity");
	    	activity.startActivity(mmIntent);		
			activity.finish();
	    }
	    /**
	     * edit.clear removes every key in the file, so both slots and the saved sound and chime
	     * settings go together. Global itself is not touched, so the running game keeps its values
	     * until a load or onGlobalClear.
	     */
	    public void onClear(){
	    	//データの削除
	        edit = pref.edit();
	        edit.clear();
			edit.apply();
			// Uses the in-memory chime flag, which clearing the file does not change.
			if(global.chime) global.chmStart();
			Toast.makeText(context,"Delete data", Toast.LENGTH_SHORT).show();
	    }
}
