/*
 * Keeps team 1's three sponsor slots and the sponsor rows in step. signSponsor puts a sponsor into
 * the first empty slot with a 10-step term, and releaseSponsor clears the matching slot and resets
 * the sponsor's row. updateSponsorTerms counts each signed sponsor down by one and releases it
 * instead of letting the term reach 0.
 */
package altevel.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import altevel.provider.contract.SponsorContract;
import altevel.provider.contract.TeamContract;

public class SponsorContracts {
	
	/**
	 * A sponsor signed with Term 10 is released on the 10th call. If a sponsor is in none of the
	 * slots, releaseSponsor changes nothing and the row keeps Term 1.
	 */
	public static void updateSponsorTerms(Context c){
		Cursor sponsors = c.getContentResolver().query(SponsorContract.CONTENT_URI, null, "Is_signed" + "=?", new String[]{"1"}, null);
		sponsors.moveToFirst();
		for(int i = 0 ; i < sponsors.getCount() ; i++){
			if(sponsors.getInt(sponsors.getColumnIndex("Term")) == 1){
				releaseSponsor(c, sponsors.getInt(sponsors.getColumnIndex("_id")));
			}
			else{
				ContentValues newTerm = new ContentValues();
				newTerm.put("Term", sponsors.getInt(sponsors.getColumnIndex("Term"))-1);
				Uri updateSponsor = ContentUris.withAppendedId(SponsorContract.CONTENT_URI, sponsors.getInt(sponsors.getColumnIndex("_id")));
				c.getContentResolver().update(updateSponsor, newTerm, null, null);
			}
			sponsors.moveToNext();
		}
		sponsors.close();
	}
	
	/**
	 * A slot value of 0 means empty. Returns false and writes nothing when all three slots are
	 * taken. The sponsor row is updated before the team slot.
	 */
	public static boolean signSponsor(Context c, long sponsorId){
		Cursor playerTeam = c.getContentResolver().query(ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1), 
				new String[]{"Sponsor1_ID", "Sponsor2_ID", "Sponsor3_ID"}, null, null, null);
		playerTeam.moveToFirst();
		for(int i = 1 ; i <= 3 ; i++){
			if(playerTeam.getInt(playerTeam.getColumnIndex("Sponsor" + i + "_ID")) == 0){
				ContentValues sponsorSignedValues = new ContentValues();
				sponsorSignedValues.put("Is_signed", 1);
				sponsorSignedValues.put("Term", 10);
				c.getContentResolver().update(ContentUris.withAppendedId(SponsorContract.CONTENT_URI, sponsorId), 
						sponsorSignedValues, null, null);
				// The values object is cleared so it can be reused for the team update, which then
				// sets only the slot column.
				sponsorSignedValues.clear();
				sponsorSignedValues.put("Sponsor"+i+"_ID", sponsorId);
				c.getContentResolver().update(ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1), 
					sponsorSignedValues, null, null);
				playerTeam.close();
				return true;
			}
		}
		playerTeam.close();
		return false;
	}
	
	/**
	 * Clears only the first slot holding sponsorId. Returns false and writes nothing when no slot
	 * matches.
	 */
	public static boolean releaseSponsor(Context c, long sponsorId){
		Cursor playerTeam = c.getContentResolver().query(ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1), 
				new String[]{"Sponsor1_ID", "Sponsor2_ID", "Sponsor3_ID"}, null, null, null);
		playerTeam.moveToFirst();
		for(int i = 1 ; i <= 3 ; i++){
			if(playerTeam.getInt(playerTeam.getColumnIndex("Sponsor"+i+"_ID")) == sponsorId){
				ContentValues sponsorLostValues = new ContentValues();
				sponsorLostValues.put("Is_signed", 0);
				sponsorLostValues.put("Term", 0);
				c.getContentResolver().update(ContentUris.withAppendedId(SponsorContract.CONTENT_URI, sponsorId), 
						sponsorLostValues, null, null);
				sponsorLostValues.clear();
				sponsorLostValues.put("Sponsor"+i+"_ID", 0);
				c.getContentResolver().update(ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1), 
					sponsorLostValues, null, null);
				playerTeam.close();
				return true;
			}
		}
		playerTeam.close();
		return false;
	}
}
