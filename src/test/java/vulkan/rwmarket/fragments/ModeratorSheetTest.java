/*
 * Robolectric tests of the moderators bottom sheet of mod 1. Setup signs in as admin, opens the
 * mod editor and waits until it shows id 1. It then opens the sheet with the editor's button,
 * finds it by tag, and waits for the seed list "modder". Tests add moderators by user id through
 * the sheet's dialog and delete them through a row's button. They read the outcome from the
 * recycler's adapter and from the latest toast. The last test runs a ModeratorRunnable by hand
 * after the sheet is dismissed, and passes as long as run() does not throw.
 */
package vulkan.rwmarket.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static vulkan.rwmarket.AppSession.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.catalog.ModeratorAdapter;
import app.moderation.ModeratorRunnable;
import app.moderation.ModeratorSheetFragment;
import vulkan.rwmarket.AppSession;
import vulkan.rwmarket.R;

@RunWith(RobolectricTestRunner.class)
public class ModeratorSheetTest {
	@Rule
	public final AppSession session = new AppSession();
	private ModeratorSheetFragment sheet;

	// The moderators sheet of mod 1, whose one moderator is the seed user 3 (modder)
	@Before
	public void openSheet() {
		session.signIn("admin-saved-login-token");
		ModEditFragment editor = (ModEditFragment) session.open(R.id.nav_mod_edit, 1, "Better Tanks");
		// Waiting for the id to show means the mod has loaded before its moderators button is
		// clicked.
		waitFor(() -> editor.mod_id.getText().toString().equals("1"));
		editor.modModeratorsButton.performClick();
		// Running the main looper lets the sheet's fragment transaction finish; before that,
		// findFragmentByTag would return null.
		AppSession.idle();
		sheet = (ModeratorSheetFragment) session.activity.getSupportFragmentManager().findFragmentByTag("ItemModeratorsBottomSheet");
		waitFor(() -> names().equals("modder"));
	}

	private String names() {
		ModeratorAdapter adapter = (ModeratorAdapter) sheet.itemModeratorsRecycler.getAdapter();
		StringBuilder names = new StringBuilder();
		// A null adapter or a hidden recycler gives "", so waitFor keeps polling until a list is
		// shown. With moderators modder and player the result is "modder,player".
		for (int i = 0; adapter != null && sheet.itemModeratorsRecycler.getVisibility() == View.VISIBLE && i < adapter.moderators.length; i++) {
			names.append(i == 0 ? "" : ",").append(adapter.moderators[i].name);
		}
		return names.toString();
	}

	private void add(String userId) {
		// requireView throws if the sheet has no view yet.
		sheet.requireView().findViewById(R.id.addModeratorButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(userId);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void addAndDeleteModerator() {
		add("2");
		waitFor(() -> names().equals("modder,player"));
		// Safe to check right away, because the list already changed when waitFor returned.
		assertEquals(sheet.getString(R.string.successful_save), ShadowToast.getTextOfLatestToast());

		RecyclerView list = sheet.itemModeratorsRecycler;
		// A RecyclerView creates view holders only once it is laid out, so it is measured at 1080
		// wide with height up to 1920, then laid out at that height.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 1080, list.getMeasuredHeight());
		// Row 0 is "modder", so deleting it leaves "player".
		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.userCellDeleteButton).performClick();
		waitFor(() -> names().equals("player"));
	}

	@Test
	public void refusedAddShowsError() {
		// No user 99: the server refuses and the list stays
		add("99");
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error: "));
		// Checked after the error toast, so the refused add has been handled and the seed list is
		// unchanged.
		assertEquals("modder", names());
	}

	@Test
	public void answerAfterTheSheetIsDismissedIsDropped() {
		// Idling after the dismiss lets it finish before the late answer is delivered.
		sheet.dismiss();
		AppSession.idle();
		// The fetch that loadModerators starts, answering after the dismiss
		new ModeratorRunnable(sheet, 0).run();
	}
}
