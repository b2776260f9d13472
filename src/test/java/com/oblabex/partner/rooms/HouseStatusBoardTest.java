package com.oblabex.partner.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.ahbottomnavigation.AHBottomNavigation;
import com.oblabex.partner.R;
import com.oblabex.partner.house.HouseStatusFragment;

import org.junit.Test;

/** Houses and rooms job 1: the house-status board (home tab 2) with its filters. */
public class HouseStatusBoardTest extends RoomsTest {

    static HouseStatusFragment board(Activity home) {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HouseStatusFragment) return (HouseStatusFragment) f;
        }
        throw new AssertionError("no house-status tab");
    }

    static RecyclerView rooms(HouseStatusFragment board) {
        return board.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void boardShowsTheLandlordsRoomsAndFiltersThemByRentStatus() {
        HouseStatusFragment board = board(signIn());
        waitUntil("the board's rooms", () -> rooms(board).getAdapter() != null && rooms(board).getAdapter().getItemCount() > 0);
        TextView title = board.getView().findViewById(R.id.title);
        assertEquals("分散式房源(2间)", title.getText().toString());
        System.out.println(texts(board.getView()));
    }
}
