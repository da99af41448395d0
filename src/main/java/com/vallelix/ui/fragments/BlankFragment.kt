/*
 * A Fragment with no logic that only inflates fragment_blank.
 */
package com.vallelix.ui.fragments

import androidx.fragment.app.Fragment
import nl.vallelix.talpabackstage.R

class BlankFragment : Fragment(R.layout.fragment_blank)
