package com.vallelix.viewmodel

/**
 * Implemented by activities that share a FragmentBridgeViewModel with their fragments; fragments
 * check for it before they use the bridge.
 */
interface BridgeViewModel
