package com.pelmelix.m2sdk.testing.viewmodel

class TestViewModel
