/*
 * Hosts the journey detail navigation graph. The activity reads the journey eid from its intent
 * extras, inflates its view binding and starts the journeys_detail graph with that eid. getIntent
 * builds an intent whose extras match what args expects.
 */
package com.vallelix.feature.journeys.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivityJourneyDetailBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class JourneyDetailActivity : Hilt_JourneyDetailActivity() {
    private lateinit var binding: ActivityJourneyDetailBinding

    private val args: JourneyDetailActivityArgs by navArgs()

    /**
     * Lazy, so the host fragment is looked up only after setContentView has added it; a null
     * lookup would make the cast throw.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment).findNavController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityJourneyDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Hands the eid to the graph's start destination as JourneyStepsFragmentArgs.
        navController.setGraph(R.navigation.journeys_detail, JourneyStepsFragmentArgs(args.journeyEid).toBundle())
    }

    companion object {
        fun getIntent(context: Context, journeyEid: String): Intent = with(context) {
            Intent(this, JourneyDetailActivity::class.java)
                .putExtras(JourneyDetailActivityArgs(journeyEid = journeyEid).toBundle())
        }
    }
}
