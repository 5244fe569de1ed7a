/*
 * Drives the support screens end to end under Robolectric against the test server reached through
 * TestApp.SERVER. It covers the team and open-ticket lists, a help topic's thumbs-up and
 * thumbs-down paths, a ticket created from feedback, and the ticket chat with its polling. Each
 * test signs in (or deliberately does not), builds an activity, then waits with TestApp.idleUntil
 * for server-backed lists to fill before asserting on rows. Rows are read straight from
 * RecyclerView children, so assertions depend on which rows are laid out. newTicket and addMessage
 * write into the server's store under its lock, to set up data or change it mid-test, and the
 * screens pick that up through their own requests or polls.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static com.selnotec.restrokings.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Store;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Test
    public void showsTheTeamsAndTheOpenTickets() {
        TestApp.signIn("9831054321", "rohit123");
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RecyclerView teams = support.findViewById(R.id.recyclerView1);
        RecyclerView tickets = support.findViewById(R.id.recyclerView);
        // Both lists load from the server, so the test waits until the two team rows are laid out;
        // the ticket assertions below rely on that list having filled by then too.
        TestApp.idleUntil(() -> teams.getChildCount() == 2);

        assertEquals("How can we help you?", text(support.findViewById(R.id.titleTv1)));
        assertEquals("Orders", text(teams.getChildAt(0).findViewById(R.id.cc_team_name)));
        assertEquals("Payments & Wallet", text(teams.getChildAt(1).findViewById(R.id.cc_team_name)));
        // ticket 2 is closed
        assertEquals(1, tickets.getChildCount());
        assertEquals("Tocken No. 1", text(tickets.getChildAt(0).findViewById(R.id.cc_team_name)));
        assertEquals("Your open tickets", text(support.findViewById(R.id.titleTv)));
    }

    @Test
    public void aTopicThatDidNotHelpOpensATicket() {
        TestApp.signIn("9830012345", "ananya123");
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RecyclerView teams = support.findViewById(R.id.recyclerView1);
        TestApp.idleUntil(() -> teams.getChildCount() == 2);
        // Tapping the first team must start HelpSupport, and the started intent, with whatever
        // extras the tap set, is taken from the support activity's shadow to build that screen.
        tap(teams, 0);
        HelpSupport help = Robolectric.buildActivity(HelpSupport.class, shadowOf(support).getNextStartedActivity())
                .setup().get();
        RecyclerView topics = help.findViewById(R.id.recyclerView);
        TestApp.idleUntil(() -> topics.getChildCount() == 2);
        assertEquals("Orders", text(help.findViewById(R.id.titleTv1)));
        tap(topics, 0);
        // The same intent builds two separate HelpTopic screens below, one per answer, so each
        // path starts from a fresh activity.
        Intent topicIntent = shadowOf(help).getNextStartedActivity();

        HelpTopic helped = Robolectric.buildActivity(HelpTopic.class, topicIntent).setup().get();
        assertEquals("Order is late", text(helped.findViewById(R.id.titleTv)));
        // A thumbs-up asks for no feedback and leads straight to BottomNavigation.
        helped.findViewById(R.id.thumbUpLayout).performClick();
        assertEquals(BottomNavigation.class.getName(),
                shadowOf(helped).getNextStartedActivity().getComponent().getClassName());

        HelpTopic notHelped = Robolectric.buildActivity(HelpTopic.class, topicIntent).setup().get();
        notHelped.findViewById(R.id.thumbDownLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.helpET)).setText("Still not here after an hour");
        // Submitting the typed text sends the feedback, and the test waits for the screen to
        // finish before checking the toast and the next screen.
        dialog.findViewById(R.id.submitBtn).performClick();
        TestApp.idleUntil(notHelped::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(BottomNavigation.class.getName(),
                shadowOf(notHelped).getNextStartedActivity().getComponent().getClassName());

        // A fresh SupportActivity fetches the open tickets again, and its one row must be the
        // ticket the feedback created.
        SupportActivity again = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RecyclerView tickets = again.findViewById(R.id.recyclerView);
        TestApp.idleUntil(() -> tickets.getChildCount() == 1);
        // The ticket is read back from the store by user_id "1", and its id must appear in the
        // row's label; for example, an id of 5 would show as "Tocken No. 5".
        JsonObject ticket = TestApp.SERVER.store().find("support_tickets", "user_id", "1");
        assertEquals("Tocken No. " + ticket.get("id").getAsString(),
                text(tickets.getChildAt(0).findViewById(R.id.cc_team_name)));
        assertEquals("Order", ticket.get("related_to").getAsString());
    }

    @Test
    public void feedbackTheServerRefusesShowsWhy() {
        // no one signed in, so the server knows no such user
        HelpTopic topic = Robolectric.buildActivity(HelpTopic.class, new Intent(RuntimeEnvironment.getApplication(), HelpTopic.class)
                .putExtra("related_to", "Order").putExtra("order_id", "CK109001")).setup().get();
        topic.findViewById(R.id.thumbDownLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.helpET)).setText("Still not here after an hour");
        dialog.findViewById(R.id.submitBtn).performClick();
        // The feedback dialog stays the latest dialog until the server's refusal arrives, so the
        // wait is for a SweetAlertDialog to take its place; its content text carries the server's
        // message.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("User not found", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    @Test
    public void theChatShowsTheThreadSendsAndPollsOnlyWhileShown() throws InterruptedException {
        TestApp.signIn("9831054321", "rohit123");
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RecyclerView tickets = support.findViewById(R.id.recyclerView);
        TestApp.idleUntil(() -> tickets.getChildCount() == 1);
        tap(tickets, 0);
        ActivityController<helpChattingActivity> chat = Robolectric.buildActivity(helpChattingActivity.class,
                shadowOf(support).getNextStartedActivity()).setup();
        RecyclerView thread = chat.get().findViewById(R.id.recyclerView1);
        // The first two bubbles are the seeded thread: a customer message, then a reply from
        // support.
        TestApp.idleUntil(() -> thread.getChildCount() == 2);
        assertBubble(thread, 0, false, "My wallet top-up is not showing");
        assertBubble(thread, 1, true, "We are checking it with the bank");

        ((EditText) chat.get().findViewById(R.id.writeTV)).setText("Any update?");
        // A sent message appears as a third, customer-side bubble once the send finishes.
        chat.get().findViewById(R.id.sendImg).performClick();
        TestApp.idleUntil(() -> thread.getChildCount() == 3);
        assertBubble(thread, 2, false, "Any update?");

        // A support message added straight to the store, plus 10 s of main-looper time, lets the
        // screen's next poll fetch it as a fourth bubble.
        addMessage("1", "call_center", "Refunded to your wallet");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestApp.idleUntil(() -> thread.getChildCount() == 4);
        assertBubble(thread, 3, true, "Refunded to your wallet");

        // Once the screen is paused and stopped, the same 10 s of looper time, a real 500 ms sleep
        // for any background request, and a final idle must leave the adapter at four items; the
        // count comes from the adapter, not from laid-out children.
        chat.pause().stop();
        addMessage("1", "call_center", "Anything else?");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, thread.getAdapter().getItemCount());
    }

    @Test
    public void theChatPollsAgainWhenShownAfterMoreThanAPoll() {
        TestApp.signIn("9836098360", "priya123");
        // newTicket plus addMessage give this user a ticket with one customer message, opened by
        // case_id without going through the support list.
        String caseId = newTicket();
        addMessage(caseId, "customer", "Where is my order?");
        ActivityController<helpChattingActivity> chat = Robolectric.buildActivity(helpChattingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), helpChattingActivity.class).putExtra("case_id", caseId)).setup();
        RecyclerView thread = chat.get().findViewById(R.id.recyclerView1);
        TestApp.idleUntil(() -> thread.getChildCount() == 1);
        chat.pause().stop();
        // The screen stays stopped for 11 s of looper time, longer than the 10 s the other chat
        // test advances to get a poll; the support message is added only afterwards, and resuming
        // must show it as a second bubble.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        addMessage(caseId, "call_center", "It is on its way");
        chat.start().resume();
        TestApp.idleUntil(() -> thread.getChildCount() == 2);
    }

    @Test
    public void aLongThreadShowsOneBubblePerRowAfterScrolling() {
        TestApp.signIn("9836098360", "priya123");
        String caseId = newTicket();
        // Thirty messages, with every third one (0, 3, …, 27) from support, so position p should
        // be a support bubble exactly when p % 3 == 0.
        for (int i = 0; i < 30; i++) {
            addMessage(caseId, i % 3 == 0 ? "call_center" : "customer", "message " + i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), helpChattingActivity.class)
                .putExtra("case_id", caseId);
        RecyclerView thread = Robolectric.buildActivity(helpChattingActivity.class, intent).setup().get()
                .findViewById(R.id.recyclerView1);
        TestApp.idleUntil(() -> thread.getChildCount() > 0);
        // Scrolling up by the list's height moves the visible window, so each child is checked
        // against its own adapter position rather than its child index; for example, a child at
        // position 27 must show "message 27" in the support bubble.
        thread.scrollBy(0, -thread.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < thread.getChildCount(); i++) {
            int position = thread.getChildAdapterPosition(thread.getChildAt(i));
            assertBubble(thread, i, position % 3 == 0, "message " + position);
        }
    }

    /** A new open ticket of the signed-in user (id 3) with no messages yet; answers its case id. */
    private static String newTicket() {
        Store store = TestApp.SERVER.store();
        JsonObject ticket = new JsonObject();
        // Allocating the id and adding the row share one synchronized block on the store, so other
        // code locking the same store never sees the id taken without its ticket.
        synchronized (store) {
            ticket.addProperty("id", store.nextId("support_tickets"));
            ticket.addProperty("user_id", "3");
            ticket.addProperty("case_status", "Open");
            ticket.add("messages", new JsonArray());
            store.table("support_tickets").add(ticket);
        }
        // The id is returned as text because both the chat's case_id extra and store.find take it
        // as a string.
        return ticket.get("id").getAsString();
    }

    /**
     * Appends one message to the ticket whose id is caseId, inside the store's lock; in these
     * tests "call_center" yields a support bubble and "customer" a customer bubble.
     */
    private static void addMessage(String caseId, String senderType, String text) {
        Store store = TestApp.SERVER.store();
        synchronized (store) {
            JsonObject message = new JsonObject();
            message.addProperty("sender_type", senderType);
            message.addProperty("message", text);
            message.addProperty("date", "2026-03-01 11:00");
            store.find("support_tickets", "id", caseId).getAsJsonArray("messages").add(message);
        }
    }

    /**
     * Checks one laid-out row by child index: a support message shows receiverLL with its text in
     * chatToTV and hides senderLL, and a customer message does the reverse with chatFromTv.
     */
    private static void assertBubble(RecyclerView thread, int position, boolean fromSupport, String text) {
        View row = thread.getChildAt(position);
        assertEquals(fromSupport ? View.VISIBLE : View.GONE, row.findViewById(R.id.receiverLL).getVisibility());
        assertEquals(fromSupport ? View.GONE : View.VISIBLE, row.findViewById(R.id.senderLL).getVisibility());
        assertEquals(text, text(row.findViewById(fromSupport ? R.id.chatToTV : R.id.chatFromTv)));
    }

    /**
     * Casts to TextView, so any other view throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
