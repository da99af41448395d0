package com.vallelix.feature.threads
