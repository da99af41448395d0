package com.vallelix.ui.renderers
