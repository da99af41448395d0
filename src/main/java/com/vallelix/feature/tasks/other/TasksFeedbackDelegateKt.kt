package com.vallelix.feature.tasks.other
