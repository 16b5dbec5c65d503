package app.editor.toolpanels

import app.gl.program.GlProgram3DLut

// 惰性初始化的组件
internal val lut3DProgram = lazy { GlProgram3DLut() }
