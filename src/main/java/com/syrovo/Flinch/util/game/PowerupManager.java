/*
 * Builds the game's distraction catalogue and plays one entry on request. At construction the type
 * list comes from the ConfigManager singleton, and each type whose name matches one of five fixed
 * titles gets a hard-coded set of Powerup objects attached, all sharing the same duration
 * constant. playPowerupType stops the type last played, looks up the requested id, asks that type
 * to play a random entry, then reports the chosen entry's category and label to FlinchAnalytics
 * and stores the label on FlinchApplication. stopAndClear stops the entry last played, while
 * disposePowerups empties every type's entry list.
 */
package com.syrovo.Flinch.util.game;

import android.app.Activity;
import android.util.Log;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.config.ConfigManager;

public class PowerupManager{
	
	//powerup types loaded from the config, each holding its own powerups
	private PowerupType[] powerupTypes;

	private Activity activity;
	/**
	 * The type chosen by the last playPowerupType call; it is replaced even when the lookup fails,
	 * so it is null after an unknown id.
	 */
	private PowerupType currentPowerup;
	/**
	 * Passed unchanged to every Powerup built here, so all entries share one duration value.
	 */
	private static final int DURATION= 3000;
	/**
	 * Per-group strings passed as the eighth Powerup constructor argument; every entry in a group
	 * gets the same one.
	 */
	private String cat = "Cat";
	private String buzz = "Buzz";
	private String car  = "Car";
	private String fart = "Fart";
	private String whisker = "Whisker";

	/**
	 * Loading runs before the activity field is set, which works because loadPowerups and its
	 * helpers take the activity as a parameter rather than reading the field.
	 */
	public PowerupManager(Activity parentActivity){

		//load all the powerups
		loadPowerups(parentActivity);
		this.activity = parentActivity;

	}

	/**
	 * The previous type is stopped before the lookup, so the last entry started here is halted
	 * before another starts, even when the same id is asked for twice. For example, with types
	 * whose ids are 1, 2 and 3, id 3 selects the third type and one of its entries is picked at
	 * random.
	 */
	public void playPowerupType(int powerUpID) {

		//we're playing a new powerup, make sure the previous one isn't still playing around
		if(currentPowerup != null) {
			currentPowerup.stopAndClear();
		}

		//get the desired powerup
		currentPowerup = getPowerupTypeWithId(powerUpID);

		//play the actual powerup
		if(currentPowerup != null) {
			// playRandomPowerup also stops this type's own previous entry, and it starts nothing
			// when the type has no entries, such as a configured type whose name matched none of
			// the loaders.
			currentPowerup.playRandomPowerup();
			Log.d("powerup","tracking powerups used");
			// getPowerup returns the entry that playRandomPowerup just picked, so the analytics
			// event and saved label describe the entry that was started.
			Powerup thisPowerup = currentPowerup.getPowerup();
			FlinchAnalytics.getInstance().trackEvent("Distraction Used", thisPowerup.getCategory(), thisPowerup.getLabel());
			//save the label of the most recent powerup
			FlinchApplication.mostRecentPowerUpLabel = thisPowerup.getLabel();
		}
	}

	/**
	 * get the token value associated with a powerup
	 * @param powerUpID id of the powerup type
	 * @return the token value of the type, or 0 if there is no type with that id
	 */
	public int getPowerupTypeValue(int powerUpID) {


		// This local lookup shadows the field, so asking for a value never changes which type
		// stopAndClear will stop.
		PowerupType currentPowerup = getPowerupTypeWithId(powerUpID);
		if(currentPowerup != null) {
			return  currentPowerup.getTokenValue();
		}

		// An unknown id yields 0 rather than an error, so a caller sees the same result for a
		// missing type as for one configured with value zero.
		return 0;
	}


	/**
	 * Only the type last played is stopped; its entries stay loaded and it remains the current
	 * type.
	 */
	public void stopAndClear() {
		if(currentPowerup != null) {
			currentPowerup.stopAndClear();
		}
	}

	/**
	 * Linear scan that returns the first type with a matching id, so if the config repeats an id
	 * the later types with that id are never returned; null means no match.
	 */
	public PowerupType getPowerupTypeWithId(int id) {
		for(int x=0;x<powerupTypes.length;x++) {
			if(powerupTypes[x].getId() == id)
				return powerupTypes[x];
		}

		return null;
	}

	/**
	 * Empties every type's entry list but does not stop playback itself; afterwards
	 * playRandomPowerup on any type finds no entries until new ones are added.
	 */
	public void disposePowerups(){

		for(int x=0;x<powerupTypes.length;x++) {
			powerupTypes[x].clearPowerups();
		}

	}

	/**
	 * Needs the config to return a non-null array, since its length is read directly. Names are
	 * compared exactly and case-sensitively against five distinct titles, so a type matches at
	 * most one loader, and a type matching none keeps an empty list.
	 */
	private void loadPowerups(Activity activity) {

		//invoke config manager singleton
		powerupTypes = ConfigManager.getInstance().powerUps();
		
		// attach the matching powerups to each configured type
		for(int x=0;x<powerupTypes.length;x++) {
			if(powerupTypes[x].getName().equals("Buzz Off")) {
        		LoadBuzzPowerUps(activity,x);
        	}			
			
			if(powerupTypes[x].getName().equals("Cat's Meow")) {
        		LoadCatPowerUps(activity,x);
        	}
			
			if(powerupTypes[x].getName().equals("Whiskers")) {
        		LoadWhiskerPowerUps(activity,x);
        	}
			
			if(powerupTypes[x].getName().equals("Honk Honk")) {
        		LoadCarPowerups(activity,x);
        	}
        	
        	if(powerupTypes[x].getName().equals("Say Cheese")) {
        		LoadFartPowerUps(activity,x);
        	}
		}

	}
	private void LoadBuzzPowerUps(Activity activity,int index) {
		// The three entries differ only in the third argument (100, 200, 300) and their labels;
		// they have no drawable (0) and an empty file name.
		Powerup buzz1 = new Powerup(activity,true,100,DURATION,0,false,"", this.buzz,"buzz1");			
		Powerup buzz2 = new Powerup(activity,true,200,DURATION,0,false,"", this.buzz,"buzz2");			
		Powerup buzz3 = new Powerup(activity,true,300,DURATION,0,false,"", this.buzz,"buzz3");			

		// Entries are appended in declaration order; since playRandomPowerup picks uniformly by
		// index, order affects only list position, not the odds.
		powerupTypes[index].addPowerup(buzz1);
		powerupTypes[index].addPowerup(buzz2);
		powerupTypes[index].addPowerup(buzz3);
	}

	private void LoadCatPowerUps(Activity activity,int index) {
		// Each cat entry pairs a drawable resource with an .m4a file named after its label.
		Powerup cat1 = new Powerup(activity,false,0,DURATION,R.drawable.cat_band,false,"bandCats.m4a", cat,"bandCats");
		Powerup cat2 = new Powerup(activity,false,0,DURATION,R.drawable.cat_basketball,false,"basketballCat.m4a", cat,"basketballCat");
		Powerup cat3 = new Powerup(activity,false,0,DURATION,R.drawable.cat_creepin,false,"creepinCat.m4a", cat,"creepinCat");
		Powerup cat4 = new Powerup(activity,false,0,DURATION,R.drawable.cat_dino,false,"dinoCat.m4a", cat,"dinoCat");
		Powerup cat5 = new Powerup(activity,false,0,DURATION,R.drawable.cat_disco,false,"discoCat.m4a", cat,"discoCat");
		Powerup cat6 = new Powerup(activity,false,0,DURATION,R.drawable.cat_hangin,false,"hanginCat.m4a", cat,"hanginCat");
		Powerup cat7 = new Powerup(activity,false,0,DURATION,R.drawable.cat_pirate,false,"pirateCat.m4a", cat,"pirateCat");
		Powerup cat8 = new Powerup(activity,false,0,DURATION,R.drawable.cat_rocket,false,"rocketCat.m4a", cat,"rocketCat");
		Powerup cat9 = new Powerup(activity,false,0,DURATION,R.drawable.cat_shoppin,false,"shoppinCat.m4a", cat,"shoppinCat");
		Powerup cat10 = new Powerup(activity,false,0,DURATION,R.drawable.cat_sippin,false,"sippinCat.m4a", cat,"sippinCat");
		Powerup cat11 = new Powerup(activity,false,0,DURATION,R.drawable.cat_space,false,"spaceCat.m4a", cat,"spaceCat");

		powerupTypes[index].addPowerup(cat1);
		powerupTypes[index].addPowerup(cat2);
		powerupTypes[index].addPowerup(cat3);
		powerupTypes[index].addPowerup(cat4);
		powerupTypes[index].addPowerup(cat5);
		powerupTypes[index].addPowerup(cat6);
		powerupTypes[index].addPowerup(cat7);
		powerupTypes[index].addPowerup(cat8);
		powerupTypes[index].addPowerup(cat9);
		powerupTypes[index].addPowerup(cat10);
		powerupTypes[index].addPowerup(cat11);
	}

	private void LoadCarPowerups(Activity activity,int index){
		// Car entries have no drawable (0) and differ only in .m4a file and label, car1 to car7.
		Powerup car1 = new Powerup(activity,false,0,DURATION,0,false,"honk_008739845.m4a",this.car, "car1");
		Powerup car2 = new Powerup(activity,false,0,DURATION,0, false,"honk_008977547.m4a", this.car, "car2");
		Powerup car3 = new Powerup(activity,false,0,DURATION,0, false,"honk_020540760.m4a", this.car, "car3");
		Powerup car4 = new Powerup(activity,false,0,DURATION,0, false,"honk_022026627.m4a", this.car, "car4");
		Powerup car5 = new Powerup(activity,false,0,DURATION,0, false,"honk_031307196.m4a", this.car, "car5");
		Powerup car6 = new Powerup(activity,false,0,DURATION,0, false,"honk_032514041.m4a", this.car, "car6");
		Powerup car7 = new Powerup(activity,false,0,DURATION,0, false,"honk_033530216.m4a", this.car, "car7");

		powerupTypes[index].addPowerup(car1);
		powerupTypes[index].addPowerup(car2);
		powerupTypes[index].addPowerup(car3);
		powerupTypes[index].addPowerup(car4);
		powerupTypes[index].addPowerup(car5);
		powerupTypes[index].addPowerup(car6);
		powerupTypes[index].addPowerup(car7);
	}
	
	private void LoadFartPowerUps(Activity activity,int index) {
		// Same shape as the car entries: no drawable, one .m4a file each, labels fart1 to fart9.
		Powerup fart1 = new Powerup(activity,false,0,DURATION,0, false,"fart_006148295.m4a", this.fart,"fart1");
		Powerup fart2 = new Powerup(activity,false,0,DURATION,0,false,"fart_006148307.m4a", this.fart,"fart2");
		Powerup fart3 = new Powerup(activity,false,0,DURATION,0, false,"fart_006148312.m4a", this.fart,"fart3");
		Powerup fart4 = new Powerup(activity,false,0,DURATION,0, false,"fart_006148315.m4a", this.fart,"fart4");
		Powerup fart5 = new Powerup(activity,false,0,DURATION,0, false,"fart_010708258.m4a", this.fart,"fart5");
		Powerup fart6 = new Powerup(activity,false,0,DURATION,0,false,"fart_010708265.m4a", this.fart,"fart6");
		Powerup fart7 = new Powerup(activity,false,0,DURATION,0, false,"fart_025135837.m4a", this.fart,"fart7");
		Powerup fart8 = new Powerup(activity,false,0,DURATION,0, false,"fart_033638644.m4a", this.fart,"fart8");
		Powerup fart9 = new Powerup(activity,false,0,DURATION,0, false,"fart_037234828.m4a", this.fart,"fart9");
		
		powerupTypes[index].addPowerup(fart1);
		powerupTypes[index].addPowerup(fart2);
		powerupTypes[index].addPowerup(fart3);
		powerupTypes[index].addPowerup(fart4);
		powerupTypes[index].addPowerup(fart5);
		powerupTypes[index].addPowerup(fart6);
		powerupTypes[index].addPowerup(fart7);
		powerupTypes[index].addPowerup(fart8);
		powerupTypes[index].addPowerup(fart9);
	}
	
	private void LoadWhiskerPowerUps(Activity activity,int index) {
		// These are the only entries with the sixth argument true; each has a drawable and an
		// empty file name, and its label matches the drawable's name.
		Powerup Whiskers1 = new Powerup(activity,false,0,DURATION,R.drawable.whisk_baby,true,"", this.whisker,"whisk_baby");			
		Powerup Whiskers2 = new Powerup(activity,false,0,DURATION,R.drawable.whisk_kangaroo,true,"", this.whisker,"whisk_kangaroo");			
		Powerup Whiskers3 = new Powerup(activity,false,0,DURATION,R.drawable.whisk_liberty,true,"", this.whisker,"whisk_liberty");			
		Powerup Whiskers4 = new Powerup(activity,false,0,DURATION,R.drawable.whisk_lobster,true,"", this.whisker,"whisk_lobster");			
		Powerup Whiskers5 = new Powerup(activity,false,0,DURATION,R.drawable.whisk_marilyn,true,"", this.whisker,"whisk_marilyn");			
		Powerup Whiskers6 = new Powerup(activity,false,0,DURATION,R.drawable.whisk_rushmore,true,"", this.whisker,"whisk_rushmore");			
		Powerup Whiskers7 = new Powerup(activity,false,0,DURATION,R.drawable.whisk_seal,true,"", this.whisker,"whisk_seal");
		Powerup Whiskers8 = new Powerup(activity,false,0,DURATION,R.drawable.whisk_statue,true,"", this.whisker,"whisk_statue");			
		Powerup Whiskers9 = new Powerup(activity,false,0,DURATION,R.drawable.whisk_toddler,true,"", this.whisker,"whisk_toddler");		

		powerupTypes[index].addPowerup(Whiskers1);
		powerupTypes[index].addPowerup(Whiskers2);
		powerupTypes[index].addPowerup(Whiskers3);
		powerupTypes[index].addPowerup(Whiskers4);
		powerupTypes[index].addPowerup(Whiskers5);
		powerupTypes[index].addPowerup(Whiskers6);
		powerupTypes[index].addPowerup(Whiskers7);
		powerupTypes[index].addPowerup(Whiskers8);
		powerupTypes[index].addPowerup(Whiskers9);
	}

}
