/*
 * Click handler that opens SponsorActivity, building an explicit Intent with the stored fragment's
 * host activity as context and starting it through that fragment; the clicked view is not read.
 */
package altevel.activity.base_fragments;

import android.content.Intent;
import android.view.View;

import altevel.activity.sponsor_fragments.SponsorActivity;

class SponsorClickListener implements View.OnClickListener{

    final SponsorsFragment sponsorFragment;

    SponsorClickListener(SponsorsFragment sponsorFragment){
        this.sponsorFragment = sponsorFragment;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(sponsorFragment.getActivity(), SponsorActivity.class);
        sponsorFragment.startActivity(intent);
    }

}
