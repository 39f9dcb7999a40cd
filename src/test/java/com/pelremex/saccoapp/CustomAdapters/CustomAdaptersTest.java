/*
 * Robolectric tests of five RecyclerView adapters. Each adapter is fed two model rows, laid out
 * inside HostActivity and read back through its row views. show attaches an adapter to a new
 * RecyclerView with a vertical LinearLayoutManager and forces an exact 480 by 800 layout, so rows
 * are bound without a real frame. It then requires exactly two children. The test class is also
 * the click listener for four of the adapters: it records positions in clicked, and clickSecondRow
 * expects that list to hold only 1. The dashboard adapter gets no listener and no click check.
 */
package com.pelremex.saccoapp.CustomAdapters;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelremex.saccoapp.HostActivity;
import com.pelremex.saccoapp.ModelClasses.acceptinvitationDMC;
import com.pelremex.saccoapp.ModelClasses.dashboadDMC;
import com.pelremex.saccoapp.ModelClasses.faqs_DMC;
import com.pelremex.saccoapp.ModelClasses.groupDMC;
import com.pelremex.saccoapp.ModelClasses.invitemember_DMC;
import com.pelremex.saccoapp.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomAdaptersTest implements acceptinvitationCA.OnItemClickListener,
        faqs_CA.OnItemClickListener, groupCA.OnItemClickListener, invitemember_CA.OnItemClickListener {

    private HostActivity activity;
    /**
     * All four listener interfaces share this list, and JUnit 4 makes a new test instance for each
     * test, so every test starts with it empty.
     */
    private final ArrayList<Integer> clicked = new ArrayList<Integer>();

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, so it is ready to take a
        // content view.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /** Sets the adapter on a RecyclerView, lays it out and checks that it shows one row per item. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand with EXACTLY specs binds the rows at once. The count
        // check below relies on both rows fitting in 800 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Two children means the adapter reported both items and neither was left out of the
        // layout.
        assertEquals(2, list.getChildCount());
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a child index, and it equals the adapter position here only because the list is
        // never scrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Override
    public void onItemClick(int position) {
        // The adapter passes in the position it reports for the tapped row.
        clicked.add(position);
    }

    /** Clicks the second row and checks that the listener was given 1. */
    private void clickSecondRow(RecyclerView list) {
        // The click goes to the row view itself, so the adapter has to attach its handler to the
        // item view and pass that row's position.
        list.getChildAt(1).performClick();
        // Equality with a one-element list means exactly one click was recorded, at position 1.
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void acceptinvitationShowsFullNames() {
        acceptinvitationCA adapter = new acceptinvitationCA(activity, new ArrayList<acceptinvitationDMC>(Arrays.asList(
                new acceptinvitationDMC("Jane Wanjiku", "7"), new acceptinvitationDMC("Otieno Omondi", "9"))));
        adapter.setOnItemClickListener(this);
        RecyclerView list = show(adapter);
        assertEquals("Jane Wanjiku", text(list, 0, R.id.fullnames));
        assertEquals("Otieno Omondi", text(list, 1, R.id.fullnames));
        clickSecondRow(list);
    }

    @Test
    public void dashboardShowsChargeMiniAndMax() {
        // The charge, minimum and maximum strings are expected back unchanged, with no formatting
        // added by the adapter.
        RecyclerView list = show(new dashboardCA(activity, new ArrayList<dashboadDMC>(Arrays.asList(
                new dashboadDMC("5%", "1000", "50000"), new dashboadDMC("8%", "5000", "200000")))));
        assertEquals("5%", text(list, 0, R.id.charge));
        assertEquals("1000", text(list, 0, R.id.mini));
        assertEquals("50000", text(list, 0, R.id.max));
        assertEquals("8%", text(list, 1, R.id.charge));
        assertEquals("5000", text(list, 1, R.id.mini));
        assertEquals("200000", text(list, 1, R.id.max));
    }

    @Test
    public void faqsShowsTheQuestionOnly() {
        faqs_CA adapter = new faqs_CA(activity, new ArrayList<faqs_DMC>(Arrays.asList(
                new faqs_DMC("How do I join?", "Visit a branch."), new faqs_DMC("What is a share?", "A part of the sacco."))));
        adapter.setOnItemClickListener(this);
        RecyclerView list = show(adapter);
        assertEquals("How do I join?", text(list, 0, R.id.textViewQuestion));
        assertEquals("What is a share?", text(list, 1, R.id.textViewQuestion));
        clickSecondRow(list);
    }

    @Test
    public void groupShowsNameAndPurpose() {
        groupCA adapter = new groupCA(activity, new ArrayList<groupDMC>(Arrays.asList(
                new groupDMC("Farming", "Kilimo Group", "Maize growers", "1"),
                new groupDMC("Transport", "Boda Riders", "Motorbike owners", "2"))));
        adapter.setOnItemClickListener(this);
        RecyclerView list = show(adapter);
        assertEquals("Kilimo Group", text(list, 0, R.id.groupname));
        assertEquals("Farming", text(list, 0, R.id.grouppurpose));
        assertEquals("Boda Riders", text(list, 1, R.id.groupname));
        assertEquals("Transport", text(list, 1, R.id.grouppurpose));
        clickSecondRow(list);
    }

    @Test
    public void invitememberShowsLabelledNameOccupationAndCounty() {
        invitemember_CA adapter = new invitemember_CA(activity, new ArrayList<invitemember_DMC>(Arrays.asList(
                new invitemember_DMC("Jane Wanjiku", "Teacher", "Nyeri", "3"),
                new invitemember_DMC("Otieno Omondi", "Fisherman", "Kisumu", "4"))));
        adapter.setOnItemClickListener(this);
        RecyclerView list = show(adapter);
        // The adapter is expected to put a label and " : " before each field, so Teacher shows as
        // "Occupation : Teacher".
        assertEquals("Name : Jane Wanjiku", text(list, 0, R.id.fullname));
        assertEquals("Occupation : Teacher", text(list, 0, R.id.occupation));
        assertEquals("County : Nyeri", text(list, 0, R.id.county));
        assertEquals("Name : Otieno Omondi", text(list, 1, R.id.fullname));
        assertEquals("Occupation : Fisherman", text(list, 1, R.id.occupation));
        assertEquals("County : Kisumu", text(list, 1, R.id.county));
        clickSecondRow(list);
    }
}
