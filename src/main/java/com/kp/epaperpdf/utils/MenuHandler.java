/*
 * Dispatches options-menu selections for any activity. Items open the language and auto-delete
 * settings screens, compose a feedback email with device details, show a version dialog, share an
 * invite text or open store pages for this and other apps. Store links try the market: scheme
 * first and open the web page when no store app handles it; two of the store items also log an
 * analytics event. Item ids not listed fall through the switch and do nothing.
 */
package com.kp.epaperpdf.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kp.epaperpdf.activity.DeleteDaysListActivity;
import com.kp.epaperpdf.activity.DownloadedFixEPaperEditionListActivity;
import com.kp.epaperpdf.activity.LanguageListActivity;
import com.kp.epaperpdf3.R;

import java.lang.reflect.Field;

public class MenuHandler {

	public static void handleMenuItem(MenuItem item, Activity activity) {
		// Only the two cases that record analytics fill and log this bundle.
		Bundle bundle = new Bundle();
		switch (item.getItemId()) {
			case R.id.action_selectlanguage:
				Intent i = new Intent(activity, LanguageListActivity.class);
				// Each settings screen is started with isForceShow set to true, and the calling
				// activity is finished so it is not left below the new one.
				i.putExtra("isForceShow", true);
				activity.startActivity(i);
				activity.finish();
				break;
	
			case R.id.action_selectautoclear:
				i = new Intent(activity, DeleteDaysListActivity.class);
				i.putExtra("isForceShow", true);
				activity.startActivity(i);
				activity.finish();
				break;
	
			case R.id.action_contact:
				// ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; the
				// recipient, subject and device details go in as extras.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setData(Uri.parse("mailto:"));
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@newsapp.example"});
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Indian NewsPaper app");
				emailIntent.putExtra(Intent.EXTRA_TEXT, getDeviceInfo());
				try {
					activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				} catch (ActivityNotFoundException ex) {
					// If no activity can be started for the chooser, a short toast reports that no
					// email client is installed.
					Toast.makeText(activity, "There is no email client installed.", Toast.LENGTH_SHORT).show();
				}
				break;
	
			case R.id.action_info:
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// The version text is a literal here and matches the value getDeviceInfo appends.
				builder.setMessage("Version :" + "1.0" + "\nPost feedback and Suggestion at :\n feedback@newsapp.example");
				builder.show();
				break;
	
			case R.id.action_rate:
				// The market: URI opens the store app directly on this app's own listing.
				final String urlFull = "market://details?id=com.kp.epaperpdf3";
				Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(urlFull));
				// NO_HISTORY keeps the store page out of the back stack. MULTIPLE_TASK with
				// CLEAR_WHEN_TASK_RESET opens it in a separate task that is cleared when the task
				// is reset from the launcher.
				rate.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					activity.startActivity(rate);
				} catch (ActivityNotFoundException e) {
					// When no app handles market: links, the same listing opens as an https page
					// in a browser.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.kp.epaperpdf3")));
				}
				break;
	
			case R.id.action_read:
				// Opens the list of already downloaded editions without finishing the current
				// activity.
				activity.startActivity(new Intent(activity, DownloadedFixEPaperEditionListActivity.class));
				break;
			case R.id.action_whatsapp_app:
				// Same market-then-web pattern as the rate item, pointed at another app's listing.
				final String url = "market://details?id=com.annom.whatsappsender";
				Intent whatApp = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				whatApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					activity.startActivity(whatApp);
				} catch (ActivityNotFoundException e) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.annom.whatsappsender")));
				}
				break;
			case R.id.action_share:
				// ACTION_SEND with text/plain lets any sharing app receive the invitation text,
				// picked through a chooser.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						"PDF me E Paper download karne k liye app download kare.\n\n" +
								"PlayStore (Android) : http://link.example/android\n" +
								"App Store (ios) : https://link.example/ios\n" +
								"Direct Link (Android) : http://link.example/direct");
				sendIntent.setType("text/plain");
				activity.startActivity(Intent.createChooser(sendIntent, "Share App"));
				break;
			case R.id.action_allnewspaper_app:
				// Same market-then-web pattern for a further listing.
				final String allNewsPaperUrl = "market://details?id=com.kp.epaperpdf1";
				Intent allNewsPaperIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(allNewsPaperUrl));
				allNewsPaperIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					activity.startActivity(allNewsPaperIntent);
				} catch (ActivityNotFoundException e) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.kp.epaperpdf1")));
				}
				break;
			case R.id.action_newswire_app:
				final String newswireUrl = "market://details?id=com.kp.news.india";
				Intent newswireIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newswireUrl));
				newswireIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					activity.startActivity(newswireIntent);
				} catch (ActivityNotFoundException e) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.kp.news.india")));
				}
				break;
			// Besides opening the listing, this case and the next set a custom_click user property
			// and log a VIEW_ITEM event whose item name says which listing was picked.
			case R.id.action_chalisa_app:
				final String chalisaUrl = "market://details?id=com.mk.chalisa";
				Intent chalisaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(chalisaUrl));
				chalisaIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					activity.startActivity(chalisaIntent);
				} catch (ActivityNotFoundException e) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mk.chalisa")));
				}

				// The analytics calls run after the listing opens, on either the market or the web
				// path.
				FirebaseAnalytics.getInstance(activity).setUserProperty("custom_click","Chalisa App");
				bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Chalisa App");
				FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.VIEW_ITEM,bundle);
				break;
			case R.id.action_ludo_app:
				final String ludoUrl = "market://details?id=com.NeoYug.LUDO";
				Intent ludoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ludoUrl));
				ludoIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					activity.startActivity(ludoIntent);
				} catch (ActivityNotFoundException e) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.NeoYug.LUDO")));
				}
				FirebaseAnalytics.getInstance(activity).setUserProperty("custom_click","Ludo App");
				bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Ludo App");
				FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.VIEW_ITEM,bundle);
				break;
		}
	}

	/**
	 * Space-separated summary: manufacturer, model, release, the VERSION_CODES field whose value
	 * is SDK_INT, SDK_INT, CPU architecture and the app version.
	 */
	private static String getDeviceInfo() {
		String codeName = "";
		// Scans the public constants of VERSION_CODES for one equal to SDK_INT; for SDK_INT 28 the
		// match is the field P. If none matches, codeName stays empty and the result holds two
		// adjacent spaces.
		for (Field field : Build.VERSION_CODES.class.getFields()) {
			try {
				// getInt throws for any field that is not an int, and the empty catch skips such
				// fields.
				if (field.getInt(null) == Build.VERSION.SDK_INT)
					codeName = field.getName();
			} catch (Exception e) {
			}
		}
		String deviceName = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " " + codeName + " " + Build.VERSION.SDK_INT + " " + System.getProperty("os.arch") + " " + "1.0";
		return deviceName;
	}
}
